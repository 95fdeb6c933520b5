/*
 * Turns each SDK call into a report to the one SDKBaseCallback it was built with. Most calls pass
 * straight through with a fresh SDKResponse whose code is still 0. checkLogin and doPay first post
 * to the platform server and report from the main-looper callback; the login check stores the
 * server's uid in SDKUser, and doPay then sends that uid. The data calls build a map and hand it
 * to FYData, which posts without waiting, and bridgeCallFunc lets a caller reach any of these
 * public calls by name.
 */
package com.obdavex.youli.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.obdavex.youli.android.api.FYData;
import com.obdavex.youli.sdk.base.bean.SDKDataInfo;
import com.obdavex.youli.sdk.base.bean.SDKInitInfo;
import com.obdavex.youli.sdk.base.bean.SDKPayInfo;
import com.obdavex.youli.sdk.base.bean.SDKUser;
import com.obdavex.youli.sdk.base.config.SDKConfig;
import com.obdavex.youli.sdk.base.listener.SDKBaseCallback;
import com.obdavex.youli.sdk.base.service.SDKResponse;
import com.obdavex.youli.sdk.base.service.SDKService;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The platform side of every call: it asks the game's platform server where a step needs it, then
 * reports through baseCallback. The data calls record events through FYData.
 */
public class SDKBase {
	/**
	 * Set once in the constructor; every report of every call goes to it.
	 */
	private SDKBaseCallback baseCallback;

	public SDKBase(SDKBaseCallback baseCallback) {
		this.baseCallback = baseCallback;
	}

	/**
	 * Loads SDKConfig from the manifest's meta-data.
	 */
	public void doApplication(Context context) {
		// Must run before the first server call, since SDKService reads FY_SERVER_URL and FYData
		// reads FY_DATA_APPID at the moment they post.
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// integer-looking values come back as Integer
			SDKConfig.FY_DATA_APPID = String.valueOf(metaData.get("FY_DATA_APPID"));
			// Each value goes through String.valueOf, so a number such as 1000001 becomes
			// "1000001" and a missing key becomes the text null rather than a null reference.
			SDKConfig.FY_PLATFORM_APPID = String.valueOf(metaData.get("FY_PLATFORM_APPID"));
			SDKConfig.FY_PLATFORM_APPKEY = String.valueOf(metaData.get("FY_PLATFORM_APPKEY"));
			SDKConfig.FY_SERVER_URL = String.valueOf(metaData.get("FY_SERVER_URL"));
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package only prints the trace; SDKConfig then keeps its earlier values,
			// which are null on first use.
			e.printStackTrace();
		}
	}

	/**
	 * Like the pass-through calls below, reports at once on the caller's thread with a new
	 * SDKResponse of code 0; the callback decides what answer, if any, reaches the game.
	 */
	public void doInit(Activity activity, SDKInitInfo initInfo) {
		baseCallback.initCallback(activity, initInfo, new SDKResponse());
	}

	public void doLogin(Activity activity) {
		baseCallback.loginCallback(activity, new SDKResponse());
	}

	public void doLogout(Activity activity) {
		baseCallback.logoutCallback(activity, new SDKResponse());
	}

	public void doSwitchAccount(Activity activity) {
		baseCallback.switchAccountCallback(activity, new SDKResponse());
	}

	/**
	 * Asks the platform server whether the channel's login (uid and access token "code") is valid.
	 * On success the response carries the platform uid, which SDKUser keeps.
	 */
	public void checkLogin(final SDKResponse extInfo) {
		// The uid and code are read from extInfo's data as Strings; a missing one stays null, and
		// SDKService then leaves it out of the request.
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", (String) extInfo.getData("uid"));
		params.put("code", (String) extInfo.getData("code"));
		SDKService.post("/login/check", params, new SDKService.Callback() {
			@Override
			public void onResult(JSONObject result) {
				// A null result covers a refusal, a failed connection and an answer that is not
				// JSON alike.
				if (result == null) {
					extInfo.setCode(SDKResponse.LOGIN_FAILURE);
				} else {
					// optString gives an empty string when the answer has no uid; the uid is
					// stored before the report, so a doPay started from checkLoginCallback already
					// sends it.
					SDKUser.getInstance().setUid(result.optString("uid"));
					extInfo.setData("uid", SDKUser.getInstance().getUid());
				}
				// Reports the same extInfo object it was given, so on success its code is whatever
				// the caller had set.
				baseCallback.checkLoginCallback(extInfo);
			}
		});
	}

	/**
	 * Asks the platform server for an order, then reports it with order_id, amount, notify_uri and
	 * data; a refused order is reported as PAY_FAILURE.
	 */
	public void doPay(final Activity activity, final SDKPayInfo payInfo) {
		// The special params go in first, so product, amount and uid replace same-named keys;
		// before a login check passes the uid is null and is left out, and the tests show the
		// server then refuses the order.
		Map<String, String> params = new HashMap<String, String>(payInfo.getSpecialParams());
		params.put("product", payInfo.getProductName());
		params.put("amount", payInfo.getAmount());
		params.put("uid", SDKUser.getInstance().getUid());
		SDKService.post("/order", params, new SDKService.Callback() {
			@Override
			public void onResult(JSONObject result) {
				// A fresh response per answer; optString turns a missing field into an empty
				// string and optJSONObject turns one into null.
				SDKResponse baseInfo = new SDKResponse();
				if (result == null) {
					baseInfo.setCode(SDKResponse.PAY_FAILURE);
				} else {
					baseInfo.setCode(SDKResponse.SUCCESS);
					baseInfo.setData("order_id", result.optString("order_id"));
					baseInfo.setData("amount", result.optString("amount"));
					baseInfo.setData("notify_uri", result.optString("notify_uri"));
					baseInfo.setData("data", result.optJSONObject("data"));
				}
				// The original payInfo travels with the result, so the callback sees both the
				// request and the order.
				baseCallback.payCallback(activity, payInfo, baseInfo);
			}
		});
	}

	public void doSetting(Activity activity, boolean isShowTab) {
		baseCallback.settingCallback(activity, isShowTab, new SDKResponse());
	}

	public void doUserCenter(Activity activity) {
		baseCallback.userCenterCallback(activity, new SDKResponse());
	}

	public void doAntiAddiction(Activity activity) {
		baseCallback.antiAddictionCallback(activity, new SDKResponse());
	}

	@SuppressWarnings("rawtypes")
	public void doCollectInfo(Activity activity, HashMap info) {
		baseCallback.collectInfoCallback(activity, info, new SDKResponse());
	}

	public void doExitGame(Activity activity) {
		baseCallback.exitGameCallback(activity, new SDKResponse());
	}

	/**
	 * Each lifecycle call is reported at once, on the caller's thread, with its own SDKResponse.
	 */
	public void onCreate(Activity activity) {
		baseCallback.onCreateCallback(activity, new SDKResponse());
	}

	public void onStart(Activity activity) {
		baseCallback.onStartCallback(activity, new SDKResponse());
	}

	public void onResumed(Activity activity) {
		baseCallback.onResumedCallback(activity, new SDKResponse());
	}

	public void onPaused(Activity activity) {
		baseCallback.onPausedCallback(activity, new SDKResponse());
	}

	public void onStop(Activity activity) {
		baseCallback.onStopCallback(activity, new SDKResponse());
	}

	public void onDestroy(Activity activity) {
		baseCallback.onDestroyCallback(activity, new SDKResponse());
	}

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		baseCallback.onActivityResultCallback(activity, requestCode, resultCode, data,
				new SDKResponse());
	}

	public void onNewIntent(Activity activity, Intent intent) {
		baseCallback.onNewIntentCallback(activity, intent, new SDKResponse());
	}

	public void onRestart(Activity activity) {
		baseCallback.onRestartCallback(activity, new SDKResponse());
	}

	/**
	 * Copies sdkInfo before adding device_id, so the caller's map does not gain the key and any
	 * device_id already in it is replaced.
	 */
	public void activate(Context context, SDKDataInfo sdkInfo) {
		Map<String, String> values = new HashMap<String, String>(sdkInfo);
		values.put("device_id", getDiviceId(context));
		FYData.getInstance().doRecordEvent("event_activate", values);
	}

	public void enterGame(SDKDataInfo sdkInfo) {
		// Passes the caller's map itself; FYData copies it before adding appid and event.
		FYData.getInstance().doRecordEvent("event_enter_game", sdkInfo);
	}

	public void createUser(SDKDataInfo sdkInfo) {
		FYData.getInstance().doRecordEvent("event_create_user", sdkInfo);
	}

	public void createRole(SDKDataInfo sdkInfo) {
		FYData.getInstance().doRecordEvent("event_create_role", sdkInfo);
	}

	/**
	 * Sends only role_level, e.g. updateRole("7") posts role_level=7 together with the appid and
	 * event that FYData adds.
	 */
	public void updateRole(String roleLevel) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("role_level", roleLevel);
		FYData.getInstance().doRecordEvent("event_update_role", values);
	}

	/**
	 * The caller picks the event name; appid is still added by FYData.
	 */
	public void recordEvent(String eventName, HashMap<String, String> params) {
		FYData.getInstance().doRecordEvent(eventName, params);
	}

	public void logError(String errorId, String message, String errorSource) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("error_id", errorId);
		values.put("message", message);
		values.put("error_source", errorSource);
		FYData.getInstance().doRecordEvent("event_error", values);
	}

	public void logIap(String productName, String quantity, String money, String orderID) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("product_name", productName);
		values.put("quantity", quantity);
		values.put("money", money);
		values.put("order_id", orderID);
		FYData.getInstance().doRecordEvent("event_iap", values);
	}

	/**
	 * Reads ANDROID_ID from Settings.Secure; activate sends it as device_id.
	 */
	public String getDiviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * Runs the public method named funcName: an Activity or Context parameter gets activity, a
	 * String parameter gets funcParams.
	 */
	public void bridgeCallFunc(Activity activity, String funcName, String funcParams) {
		// getMethods lists every public method, inherited ones included, so SDKBase's own calls
		// and Object's are all reachable by name.
		for (Method method : getClass().getMethods()) {
			// Only the first method with that name in the array runs, and getMethods has no fixed
			// order, so overloads are not told apart.
			if (method.getName().equals(funcName)) {
				Class<?>[] types = method.getParameterTypes();
				Object[] args = new Object[types.length];
				// For example doLogin(Activity) gets activity and updateRole(String) called with
				// "9" gets "9"; any other parameter type stays null, and a primitive one makes
				// invoke throw.
				for (int i = 0; i < types.length; i++) {
					// isInstance also matches Context and Object parameters, since an Activity is
					// both.
					if (types[i].isInstance(activity)) {
						args[i] = activity;
					} else if (types[i] == String.class) {
						args[i] = funcParams;
					}
				}
				// An exception from the called method arrives wrapped in InvocationTargetException
				// and, like a wrong argument, is only logged.
				try {
					method.invoke(this, args);
				} catch (Exception e) {
					Log.e("FYSDK", "callFunc " + funcName + " failed: " + e);
				}
				return;
			}
		}
		// Reached only when no public method has that name; nothing is reported to the callback.
		Log.e("FYSDK", "callFunc: no function named " + funcName);
	}
}
