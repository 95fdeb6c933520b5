/*
 * Hands the application context to SDKAccount first, then initializes BDGameSDK at application
 * level.
 */
package com.obdavex.youli.sdk.replace;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;
import com.obdavex.youli.sdk.SDKAccount;

public class SDKApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SDKAccount.getInstance().doApplication(this.getApplicationContext());
		BDGameSDK.initApplication(this);
	}

}
