/*
 * Carries out SDK requests against BDGameSDK and turns its integer result codes into SDKResponse
 * codes sent to containerCallback. onCreate configures and initializes the platform with the
 * configured app id and key, release domain and landscape orientation. doInit creates the ad page
 * and analytics helpers, registers account-switch and session-expiry listeners and fetches
 * announcements. Login, pay and exit finish asynchronously in platform callbacks, and the
 * lifecycle methods reuse the helpers kept in fields.
 */
package com.obdavex.youli.sdk.replace;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.obdavex.youli.android.api.FYData;
import com.obdavex.youli.sdk.YYBUserData;
import com.obdavex.youli.sdk.base.bean.SDKInitInfo;
import com.obdavex.youli.sdk.base.bean.SDKPayInfo;
import com.obdavex.youli.sdk.base.bean.SDKUser;
import com.obdavex.youli.sdk.base.config.SDKConfig;
import com.obdavex.youli.sdk.base.listener.SDKContainerCallback;
import com.obdavex.youli.sdk.base.service.SDKResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKContainer {
	private SDKContainerCallback containerCallback;

	public SDKContainer(SDKContainerCallback containerCallback) {
		this.containerCallback = containerCallback;
	}

	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;
	BDGameSDKSetting.Orientation orientation = null;
	/**
	 * Stored by doInit at the same time as mActivityAdPage, and onStop tests it before touching
	 * the ad page.
	 */
	private Activity mActivity;
	private Boolean isInit = false;

	public void doInit(final Activity activity, SDKInitInfo initInfo,
			SDKResponse baseInfo) {
		// Success is reported before any of the setup below, so the listener has heard of init
		// even if a later step throws.
		baseInfo.setCode(SDKResponse.SUCCESS);
		containerCallback.initCallback(baseInfo);

		mActivityAnalytics = new ActivityAnalytics(activity);

		mActivity = activity;
		mActivityAdPage = new ActivityAdPage(activity,
				new ActivityAdPage.Listener() {
					@Override
					public void onClose() {
						SDKResponse resp=new SDKResponse();
						resp.setCode(SDKResponse.PAY_CANCEL);
						containerCallback.payCallback(resp);
					}
				});

		this.setSessionInvalidListener(activity);

		// A login made through the floating window's account switch is mapped like doLogin: 0
		// shows the float view and sends the uid and the access token under code. -20 becomes
		// LOGIN_CANCEL, and -21 or any other code becomes LOGIN_FAILURE. Unlike doLogin, this path
		// does not store the uid in YYBUserData.
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				SDKResponse resp=new SDKResponse();
				
				switch (resultCode) {
				case 0:
					BDGameSDK.showFloatView(activity);

					resp.setCode(SDKResponse.SUCCESS);
					resp.setData("uid", BDGameSDK.getLoginUid());
					resp.setData("nickname", "");
					resp.setData("username", "");
					resp.setData("code", BDGameSDK.getLoginAccessToken());
					
					containerCallback.loginCallback(resp);
					
					break;

				case -20:
					resp.setCode(SDKResponse.LOGIN_CANCEL);
					containerCallback.loginCallback(resp);
					
					break;
				case -21:
					resp.setCode(SDKResponse.LOGIN_FAILURE);
					containerCallback.loginCallback(resp);
					
					break;
				default:
					resp.setCode(SDKResponse.LOGIN_FAILURE);
					containerCallback.loginCallback(resp);

					break;
				}
			}
		});

		BDGameSDK.getAnnouncementInfo(activity);
	}

	public void doLogin(final Activity activity, SDKResponse baseInfo) {
		// Step 21 is recorded before the platform login and step 22 after it succeeds, and only
		// when FY_DATA_APPID equals this exact string.
		if(SDKConfig.FY_DATA_APPID.equals("10010"))
		{
		Map<String, String> params = new HashMap<String, String>();
		params.put("step", "21");
		FYData.getInstance().doRecordEvent("event_login", params);
		}
		
		BDGameSDK.login(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				SDKResponse resp=new SDKResponse();
				
				// 0 is success, -20 is LOGIN_CANCEL, and -21 and every other code are
				// LOGIN_FAILURE. For example, a result of -5 is reported as LOGIN_FAILURE.
				switch (resultCode) {
				case 0:
					
					if(SDKConfig.FY_DATA_APPID.equals("10010"))
					{
					Map<String, String> params = new HashMap<String, String>();
					params.put("step", "22");
					FYData.getInstance().doRecordEvent("event_login", params);
					}

					BDGameSDK.showFloatView(activity);

					resp.setCode(SDKResponse.SUCCESS);
					//保存uid
					YYBUserData.getInstance().setUserId(BDGameSDK.getLoginUid());
					
					resp.setData("uid", BDGameSDK.getLoginUid());
					resp.setData("nickname", "");
					resp.setData("username", "");
					resp.setData("code", BDGameSDK.getLoginAccessToken());
					
					containerCallback.loginCallback(resp);
					
					break;

				case -20:
					resp.setCode(SDKResponse.LOGIN_CANCEL);
					containerCallback.loginCallback(resp);
					
					break;
				case -21:
					resp.setCode(SDKResponse.LOGIN_FAILURE);
					containerCallback.loginCallback(resp);
					
					break;
				default:
					resp.setCode(SDKResponse.LOGIN_FAILURE);
					containerCallback.loginCallback(resp);

					break;
				}
			}
		});
	}

	public void doLogout(Activity activity, SDKResponse baseInfo) {
		BDGameSDK.logout();
		BDGameSDK.closeFloatView(activity);

		baseInfo.setCode(SDKResponse.SUCCESS);
		containerCallback.logoutCallback(baseInfo);
	}

	public void doSwitchAccount(Activity activity, SDKResponse baseInfo) {
		// Reruns the whole login flow, so the result arrives through loginCallback, not
		// switchAccountCallback.
		doLogin(activity, baseInfo);
	}

	public void doPay(final Activity activity, SDKPayInfo payInfo,
			SDKResponse baseInfo) {
		// These keys were filled into the SDKResponse earlier in the pay flow, before SDKAccount's
		// baseCallback passed it here.
		String orderId = (String) baseInfo.getData("order_id");
		String amount = (String) baseInfo.getData("amount");
		String notifyUrl = (String) baseInfo.getData("notify_uri");
		JSONObject data = (JSONObject) baseInfo.getData("data");

		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(orderId);
		payOrderInfo.setProductName(payInfo.getProductName());
		payOrderInfo.setRatio(10);// 固定
		// amount must be a whole-number string: "6" becomes 600 cents, while "6.5" or null makes
		// Long.parseLong throw before any payment starts.
		payOrderInfo.setTotalPriceCent(Long.parseLong(amount) * 100);

		// If a JSONException occurs, it is printed and the partly built object is still sent as
		// ext info.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("uid", SDKUser.getInstance().getUid());
			jsonObject.put("productName", payInfo.getProductName());
			jsonObject.put("totalPriceCent", amount);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		payOrderInfo.setExtInfo(jsonObject.toString());
		Log.e("FYSDK",payOrderInfo.getExtInfo());
		payOrderInfo.setCpUid(SDKUser.getInstance().getUid());

		BDGameSDK.pay(payOrderInfo, notifyUrl,
				new IResponse<PayOrderInfo>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							PayOrderInfo extraData) {
						SDKResponse resp = new SDKResponse();
						
						// 0 is SUCCESS, -30 is PAY_CANCEL, and -31 and any other code are
						// PAY_FAILURE. Each case sends a new SDKResponse with no data.
						switch (resultCode) {
						case 0:
							resp.setCode(SDKResponse.SUCCESS);
							containerCallback.payCallback(resp);
							
							break;

						case -30:
							resp.setCode(SDKResponse.PAY_CANCEL);
							containerCallback.payCallback(resp);
							
							break;
						case -31:
							resp.setCode(SDKResponse.PAY_FAILURE);
							containerCallback.payCallback(resp);
							
							break;
						default:
							resp.setCode(SDKResponse.PAY_FAILURE);
							containerCallback.payCallback(resp);

							break;
						}
					}
				});
	}

	public void doSetting(Activity activity, boolean isShowTab, SDKResponse baseInfo) {
	}

	public void doUserCenter(Activity activity, SDKResponse baseInfo) {
	}

	public void doAntiAddiction(Activity activity, SDKResponse baseInfo) {
	}

	public void doCollectInfo(Activity activity, HashMap info, SDKResponse baseInfo) {
	}

	/**
	 * Nothing is reported until BDGameSDK calls onGameExit. Then the float view closes and success
	 * goes to the listener through containerCallback.
	 */
	public void doExitGame(final Activity activity, final SDKResponse baseInfo) {
		BDGameSDK.gameExit(activity, new OnGameExitListener() {
			@Override
			public void onGameExit() {
				BDGameSDK.closeFloatView(activity);
				baseInfo.setCode(SDKResponse.SUCCESS);
				containerCallback.exitGameCallback(baseInfo);
			}
		});
	}

	public void onCreate(Activity activity, SDKResponse baseInfo) {
		orientation = BDGameSDKSetting.Orientation.LANDSCAPE;
		final BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		// FY_PLATFORM_APPID must be a numeric string, or Integer.valueOf throws
		// NumberFormatException before init is attempted.
		mBDGameSDKSetting.setAppID(Integer.valueOf(SDKConfig.FY_PLATFORM_APPID));
		mBDGameSDKSetting
				.setAppKey(SDKConfig.FY_PLATFORM_APPKEY);
		mBDGameSDKSetting
		.setDomain(BDGameSDKSetting.Domain.RELEASE);
		mBDGameSDKSetting.setOrientation(orientation);

		// The game-facing init success comes from doInit, not from this response.
		BDGameSDK.init(activity, mBDGameSDKSetting,
				new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						// the init result is not used
					}
				});
	}

	public void onStart(Activity activity, SDKResponse baseInfo) {
	}

	public void onResumed(Activity activity, SDKResponse baseInfo) {
		// Any exception from these calls is printed and swallowed, for example when doInit has not
		// yet created mActivityAdPage. The success report below is therefore always sent.
		try {
			mActivityAdPage.onResume();
			mActivityAnalytics.onResume();

			BDGameSDK.onResume(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		baseInfo.setCode(SDKResponse.SUCCESS);
		containerCallback.onResumedCallback(baseInfo);
	}

	public void onPaused(Activity activity, SDKResponse baseInfo) {
		try {
			mActivityAdPage.onPause();
			mActivityAnalytics.onPause();

			BDGameSDK.onPause(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		baseInfo.setCode(SDKResponse.SUCCESS);
		containerCallback.onPausedCallback(baseInfo);
	}

	public void onStop(Activity activity, SDKResponse baseInfo) {
		try {

			// The analytics helper gets no stop call, only the ad page.
			if (mActivity != null) {
				mActivityAdPage.onStop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		baseInfo.setCode(SDKResponse.SUCCESS);
		containerCallback.onStopCallback(baseInfo);
	}

	public void onDestroy(Activity activity, SDKResponse baseInfo) {
		try {
			mActivityAdPage.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}

		baseInfo.setCode(SDKResponse.SUCCESS);
		containerCallback.onDestroyCallback(baseInfo);

	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data, SDKResponse baseInfo) {
	}

	public void onNewIntent(Activity activity, Intent intent, SDKResponse baseInfo) {
	}

	public void onRestart(Activity activity, SDKResponse baseInfo) {
	}

	/**
	 * Only result 0 is acted on: it logs out and reports a successful logout, which SDKAccount
	 * passes to the listener. Other codes are ignored. Unlike doLogout, this path leaves the float
	 * view open.
	 */
	private void setSessionInvalidListener(final Activity activity) {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (resultCode == 0) {
					BDGameSDK.logout();

					SDKResponse resp=new SDKResponse();
					resp.setCode(SDKResponse.SUCCESS);
					
					containerCallback.logoutCallback(resp);
				}
			}
		});
	}

}
