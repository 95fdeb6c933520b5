/*
 * Plain static fields, null until set, which SDKService and FYData read each time they post.
 */
package com.obdavex.youli.sdk.base.config;

/**
 * Settings from the manifest's meta-data, loaded by SDKBase.doApplication.
 */
public class SDKConfig {
	public static String FY_DATA_APPID;
	public static String FY_PLATFORM_APPID;
	public static String FY_PLATFORM_APPKEY;
	public static String FY_SERVER_URL;
}
