/*
 * One process-wide holder of the platform uid: checkLogin sets it, doPay reads it, and it stays
 * null until a check passes.
 */
package com.obdavex.youli.sdk.base.bean;

/**
 * The logged-in user; uid is the platform server's uid once the login check passed.
 */
public class SDKUser {
	private static SDKUser instance = null;

	private String uid = null;

	public static SDKUser getInstance() {
		if (instance == null) {
			synchronized (SDKUser.class) {
				if (instance == null) {
					instance = new SDKUser();
				}
			}
		}
		return instance;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
