/*
 * The game hears only these six results; a switch of account answers through loginCallback and an
 * invalid session through logoutCallback, per the tests.
 */
package com.obdavex.youli.sdk.base.listener;

import com.obdavex.youli.sdk.base.service.SDKResponse;

/**
 * Implemented by the game; receives the final result of each call.
 */
public interface SDKListener {
	void initCallback(SDKResponse response);

	void loginCallback(SDKResponse response);

	void logoutCallback(SDKResponse response);

	void payCallback(SDKResponse response);

	void antiAddictionCallback(SDKResponse response);

	void exitGameCallback(SDKResponse response);
}
