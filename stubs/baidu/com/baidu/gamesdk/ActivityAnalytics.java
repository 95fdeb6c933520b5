/*
 * Stand-in for Baidu's game SDK (sign-in, billing and ads), which no registry serves: only the
 * members that this project calls. Keeps the activity's state instead of reporting it.
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {
	private String state = "created";

	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
		state = "resumed";
	}

	public void onPause() {
		state = "paused";
	}

	public String getState() {
		return state;
	}
}
