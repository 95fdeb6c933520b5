/*
 * Stand-in for Baidu's game SDK (sign-in, billing and ads), which no registry serves: only the
 * members that this project calls. Logs the activity's state instead of reporting it.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAnalytics {
	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
		Log.i("BDGameSDK", "analytics: resumed");
	}

	public void onPause() {
		Log.i("BDGameSDK", "analytics: paused");
	}
}
