package com.obdavex.youli.sdk.base.bean;

/**
 * Extra init information from the game; this channel reads none.
 */
public class SDKInitInfo {
}
