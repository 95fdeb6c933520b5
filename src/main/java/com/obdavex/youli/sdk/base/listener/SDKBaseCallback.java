/*
 * Gets one call per SDKBase step, always on the caller's thread, except checkLoginCallback and
 * payCallback, which run on the main looper after the server answers. Most methods receive a new
 * SDKResponse with code 0, so the implementation sets the outcome itself.
 */
package com.obdavex.youli.sdk.base.listener;

import android.app.Activity;
import android.content.Intent;

import com.obdavex.youli.sdk.base.bean.SDKInitInfo;
import com.obdavex.youli.sdk.base.bean.SDKPayInfo;
import com.obdavex.youli.sdk.base.service.SDKResponse;

import java.util.HashMap;

/**
 * SDKBase reports each step here; SDKAccount hands it on to the channel's SDKContainer.
 */
public interface SDKBaseCallback {
	void initCallback(Activity activity, SDKInitInfo initInfo, SDKResponse baseInfo);

	void loginCallback(Activity activity, SDKResponse baseInfo);

	void logoutCallback(Activity activity, SDKResponse baseInfo);

	void switchAccountCallback(Activity activity, SDKResponse baseInfo);

	/**
	 * baseInfo is SUCCESS with order_id, amount, notify_uri and data, or PAY_FAILURE when the
	 * server gave no order.
	 */
	void payCallback(Activity activity, SDKPayInfo payInfo, SDKResponse baseInfo);

	void settingCallback(Activity activity, boolean isShowTab, SDKResponse baseInfo);

	void userCenterCallback(Activity activity, SDKResponse baseInfo);

	void antiAddictionCallback(Activity activity, SDKResponse baseInfo);

	@SuppressWarnings("rawtypes")
	void collectInfoCallback(Activity activity, HashMap info, SDKResponse baseInfo);

	void exitGameCallback(Activity activity, SDKResponse baseInfo);

	void onCreateCallback(Activity activity, SDKResponse baseInfo);

	void onStartCallback(Activity activity, SDKResponse baseInfo);

	void onResumedCallback(Activity activity, SDKResponse baseInfo);

	void onPausedCallback(Activity activity, SDKResponse baseInfo);

	void onStopCallback(Activity activity, SDKResponse baseInfo);

	void onDestroyCallback(Activity activity, SDKResponse baseInfo);

	/**
	 * requestCode, resultCode and data are the activity's own, passed on unchanged.
	 */
	void onActivityResultCallback(Activity activity, int requestCode, int resultCode,
			Intent data, SDKResponse baseInfo);

	void onNewIntentCallback(Activity activity, Intent data, SDKResponse baseInfo);

	void onRestartCallback(Activity activity, SDKResponse baseInfo);

	/** The outcome of SDKBase.checkLogin. */
	void checkLoginCallback(SDKResponse baseInfo);
}
