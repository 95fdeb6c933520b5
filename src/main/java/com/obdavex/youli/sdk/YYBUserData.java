/*
 * Holds one process-wide set of login-related strings, each null until set, in a singleton created
 * lazily on the first getInstance call. In the shown code the only writer is SDKContainer.doLogin,
 * which stores the BDGameSDK uid through setUserId after a successful login.
 */
package com.obdavex.youli.sdk;

public class YYBUserData {
	private static YYBUserData instance = null;

	private String pf = null;
	private String openkey = null;
	private String pfKey = null;
	private String	param_exe = null;
	private String openid = null;
	private String	userId = null;
	
	public static YYBUserData getInstance() {
		if (instance == null) {
			synchronized (YYBUserData.class) {
				if (instance == null) {
					instance = new YYBUserData();
				}
			}
		}
		return instance;
	}

	public String getPf() {
		return pf;
	}

	public void setPf(String pf) {
		this.pf = pf;
	}

	public String getOpenkey() {
		return openkey;
	}

	public void setOpenkey(String openkey) {
		this.openkey = openkey;
	}

	public String getpfKey() {
		return pfKey;
	}

	public void setpfKey(String pfKey) {
		this.pfKey = pfKey;
	}

	public String getParam_exe() {
		return param_exe;
	}

	public void setParam_exe(String param_exe) {
		this.param_exe = param_exe;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
