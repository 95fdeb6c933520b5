/*
 * Carries one SDKResponse per result and nothing else, so anything the game needs, such as a
 * login's uid, travels in the response's data.
 */
package com.obdavex.youli.sdk.base.listener;

import com.obdavex.youli.sdk.base.service.SDKResponse;

/**
 * The channel's SDKContainer reports each result here; SDKAccount hands it on to the game.
 */
public interface SDKContainerCallback {
	void initCallback(SDKResponse extInfo);

	void loginCallback(SDKResponse extInfo);

	void logoutCallback(SDKResponse extInfo);

	void switchAccountCallback(SDKResponse extInfo);

	void payCallback(SDKResponse extInfo);

	/**
	 * Results like this one have no SDKListener method, and the tests show that setting, user
	 * center, anti-addiction, collect-info and the other lifecycle calls never reach the game.
	 */
	void settingCallback(SDKResponse extInfo);

	void userCenterCallback(SDKResponse extInfo);

	void antiAddictionCallback(SDKResponse extInfo);

	void collectInfoCallback(SDKResponse extInfo);

	void exitGameCallback(SDKResponse extInfo);

	void onCreateCallback(SDKResponse extInfo);

	void onStartCallback(SDKResponse extInfo);

	void onResumedCallback(SDKResponse extInfo);

	void onPausedCallback(SDKResponse extInfo);

	void onStopCallback(SDKResponse extInfo);

	void onDestroyCallback(SDKResponse extInfo);

	void onActivityResultCallback(SDKResponse extInfo);

	void onNewIntentCallback(SDKResponse extInfo);

	void onRestartCallback(SDKResponse extInfo);
}
