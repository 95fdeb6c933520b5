/*
 * Stand-in for Baidu's game SDK (sign-in, billing and ads), which no registry serves: only the
 * members that this project calls. See BDGameSDK.
 */
package com.baidu.gamesdk;

public class BDGameSDKSetting {
	public enum Orientation {
		LANDSCAPE
	}

	public enum Domain {
		RELEASE
	}

	private int appID;
	private String appKey;
	private Domain domain;
	private Orientation orientation;

	public void setAppID(int appID) {
		this.appID = appID;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	@Override
	public String toString() {
		return appID + "/" + appKey + "/" + orientation + "/" + domain;
	}
}
