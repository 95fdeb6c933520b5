/*
 * Stand-in for Baidu's game SDK (sign-in, billing and ads), which no registry serves: only the
 * members that this project calls. Nothing is shown and nothing is charged. Login signs in one
 * account with a fresh access token each time; pay answers unpaid (-31). answerNextLogin and
 * answerNextPay let a test's own call choose the next answer, and changeAccount, invalidateSession
 * and ActivityAdPage.close play Baidu's side of the listeners that the game set.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	private static final int UNPAID = -31;

	private static BDGameSDKSetting setting;
	private static String loginUid;
	private static String accessToken;
	private static IResponse<Void> changeAccountListener;
	private static IResponse<Void> sessionInvalidListener;
	private static Integer nextLoginResult;
	private static Integer nextPayResult;
	private static PayOrderInfo lastOrder;
	private static int account = 1;

	public static void initApplication(Application app) {
		Log.i(TAG, "application " + app.getPackageName());
	}

	public static void init(Activity activity, BDGameSDKSetting sdkSetting,
			IResponse<Void> response) {
		setting = sdkSetting;
		response.onResponse(0, "init " + sdkSetting, null);
	}

	/** The setting of the last init. */
	public static BDGameSDKSetting getSetting() {
		return setting;
	}

	public static void answerNextLogin(int resultCode) {
		nextLoginResult = resultCode;
	}

	public static void answerNextPay(int resultCode) {
		nextPayResult = resultCode;
	}

	public static void login(IResponse<Void> response) {
		int resultCode = nextLoginResult == null ? 0 : nextLoginResult;
		nextLoginResult = null;
		if (resultCode == 0) {
			signIn();
		}
		response.onResponse(resultCode, "login", null);
	}

	private static void signIn() {
		loginUid = "bd_user" + account;
		accessToken = UUID.randomUUID().toString();
	}

	public static void logout() {
		loginUid = null;
		accessToken = null;
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void showFloatView(Activity activity) {
		Log.i(TAG, "float view shown");
	}

	public static void closeFloatView(Activity activity) {
		Log.i(TAG, "float view closed");
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	/** Plays an account change from the floating window; 0 signs in the next account. */
	public static void changeAccount(int resultCode) {
		if (resultCode == 0) {
			account++;
			signIn();
		}
		changeAccountListener.onResponse(resultCode, "change account", null);
	}

	/** Plays Baidu ending the session. */
	public static void invalidateSession() {
		sessionInvalidListener.onResponse(0, "session invalid", null);
	}

	public static void getAnnouncementInfo(Activity activity) {
		Log.i(TAG, "no announcement");
	}

	public static void pay(PayOrderInfo order, String notifyUrl,
			IResponse<PayOrderInfo> response) {
		int resultCode = nextPayResult == null ? UNPAID : nextPayResult;
		nextPayResult = null;
		lastOrder = order;
		Log.i(TAG, "pay " + order + ", notify " + notifyUrl + ": " + resultCode);
		response.onResponse(resultCode, "pay", order);
	}

	/** The order of the last pay, or null. */
	public static PayOrderInfo getLastOrder() {
		return lastOrder;
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		listener.onGameExit();
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "resumed");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "paused");
	}
}
