/*
 * Passes a game's SDK requests down through two layers and passes results back up to one game
 * listener. The public methods call an SDKBase, which is built with baseCallback. Each
 * baseCallback method hands the request to the matching SDKContainer method, which calls
 * BDGameSDK. The container reports through containerCallback, which mostly passes results to the
 * SDKListener stored by doInit. A successful login goes back to base.checkLogin instead, and the
 * listener only hears of it through checkLoginCallback.
 */
package com.obdavex.youli.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;
import com.obdavex.youli.sdk.base.SDKBase;
import com.obdavex.youli.sdk.base.bean.SDKDataInfo;
import com.obdavex.youli.sdk.base.bean.SDKInitInfo;
import com.obdavex.youli.sdk.base.bean.SDKPayInfo;
import com.obdavex.youli.sdk.base.listener.SDKBaseCallback;
import com.obdavex.youli.sdk.base.listener.SDKContainerCallback;
import com.obdavex.youli.sdk.base.listener.SDKListener;
import com.obdavex.youli.sdk.base.service.SDKResponse;
import com.obdavex.youli.sdk.replace.SDKContainer;

import java.util.HashMap;

public class SDKAccount {
	/**
	 * Forwards each request from SDKBase to the matching SDKContainer method with the same
	 * SDKResponse, so the container can set its code and data. container is read when a callback
	 * runs, not when this object is built, so the constructor has already set it.
	 */
	private SDKBaseCallback baseCallback = new SDKBaseCallback() {
		@Override
		public void initCallback(Activity activity, SDKInitInfo initInfo,
				SDKResponse baseInfo) {
			container.doInit(activity, initInfo, baseInfo);
		}

		@Override
		public void loginCallback(Activity activity, SDKResponse baseInfo) {
			container.doLogin(activity, baseInfo);
		}

		@Override
		public void logoutCallback(Activity activity, SDKResponse baseInfo) {
			container.doLogout(activity, baseInfo);
		}

		@Override
		public void switchAccountCallback(Activity activity, SDKResponse baseInfo) {
			container.doSwitchAccount(activity, baseInfo);
		}

		@Override
		public void payCallback(Activity activity, SDKPayInfo payInfo,
				SDKResponse baseInfo) {
			// Only a successful pre-step reaches the container and starts a BDGameSDK payment, and
			// its data must hold order_id, amount and notify_uri for SDKContainer.doPay. Any other
			// code goes straight to the listener without touching the platform.
			if (baseInfo.getCode() == SDKResponse.SUCCESS) {
				container.doPay(activity, payInfo, baseInfo);
			} else {
				listener.payCallback(baseInfo);
			}
		}

		@Override
		public void settingCallback(Activity activity, boolean isShowTab,
				SDKResponse baseInfo) {
			container.doSetting(activity, isShowTab, baseInfo);
		}

		@Override
		public void userCenterCallback(Activity activity, SDKResponse baseInfo) {
			container.doUserCenter(activity, baseInfo);
		}

		@Override
		public void antiAddictionCallback(Activity activity, SDKResponse baseInfo) {
			container.doAntiAddiction(activity, baseInfo);
		}

		@SuppressWarnings("rawtypes")
		@Override
		public void collectInfoCallback(Activity activity, HashMap info,
				SDKResponse baseInfo) {
			container.doCollectInfo(activity, info, baseInfo);
		}

		@Override
		public void exitGameCallback(Activity activity, SDKResponse baseInfo) {
			container.doExitGame(activity, baseInfo);
		}

		@Override
		public void onCreateCallback(Activity activity, SDKResponse baseInfo) {
			container.onCreate(activity, baseInfo);
		}

		@Override
		public void onStartCallback(Activity activity, SDKResponse baseInfo) {
			container.onStart(activity, baseInfo);
		}

		@Override
		public void onResumedCallback(Activity activity, SDKResponse baseInfo) {
			container.onResumed(activity, baseInfo);
		}

		@Override
		public void onPausedCallback(Activity activity, SDKResponse baseInfo) {
			container.onPaused(activity, baseInfo);
		}

		@Override
		public void onStopCallback(Activity activity, SDKResponse baseInfo) {
			container.onStop(activity, baseInfo);
		}

		@Override
		public void onDestroyCallback(Activity activity, SDKResponse baseInfo) {
			container.onDestroy(activity, baseInfo);
		}

		@Override
		public void onActivityResultCallback(Activity activity, int requestCode,
				int resultCode, Intent data, SDKResponse baseInfo) {
			container.onActivityResult(activity, requestCode, resultCode, data,
					baseInfo);
		}

		@Override
		public void onNewIntentCallback(Activity activity, Intent data,
				SDKResponse baseInfo) {
			container.onNewIntent(activity, data, baseInfo);
		}

		@Override
		public void onRestartCallback(Activity activity, SDKResponse baseInfo) {
			container.onRestart(activity, baseInfo);
		}

		// The last step of login: successful platform logins go through base.checkLogin, and the
		// response delivered here reaches the listener with whatever code it carries.
		@Override
		public void checkLoginCallback(SDKResponse baseInfo) {
			listener.loginCallback(baseInfo);
		}
	};

	/**
	 * Receives platform results from SDKContainer. Init, logout, pay, anti-addiction and exit
	 * results go straight to the listener, and the methods with empty bodies drop theirs. A
	 * switch-account request is therefore answered through loginCallback, because
	 * SDKContainer.doSwitchAccount reruns login.
	 */
	private SDKContainerCallback containerCallback = new SDKContainerCallback() {

		@Override
		public void initCallback(SDKResponse extInfo) {
			listener.initCallback(extInfo);
		}

		@Override
		public void loginCallback(SDKResponse extInfo) {
			// A successful platform login is not final yet: it is handed to base.checkLogin.
			// Cancel and failure codes reach the listener at once.
			if (extInfo.getCode() == SDKResponse.SUCCESS) {
				base.checkLogin(extInfo);
			} else {
				listener.loginCallback(extInfo);
			}
		}

		@Override
		public void logoutCallback(SDKResponse extInfo) {
			listener.logoutCallback(extInfo);
		}

		@Override
		public void switchAccountCallback(SDKResponse extInfo) {

		}

		@Override
		public void payCallback(SDKResponse extInfo) {
			listener.payCallback(extInfo);
		}

		@Override
		public void settingCallback(SDKResponse extInfo) {

		}

		@Override
		public void userCenterCallback(SDKResponse extInfo) {

		}

		@Override
		public void antiAddictionCallback(SDKResponse extInfo) {
			listener.antiAddictionCallback(extInfo);
		}

		@Override
		public void collectInfoCallback(SDKResponse extInfo) {

		}

		@Override
		public void exitGameCallback(SDKResponse extInfo) {
			listener.exitGameCallback(extInfo);
		}

		@Override
		public void onCreateCallback(SDKResponse extInfo) {

		}

		@Override
		public void onStartCallback(SDKResponse extInfo) {

		}

		@Override
		public void onResumedCallback(SDKResponse extInfo) {

		}

		@Override
		public void onPausedCallback(SDKResponse extInfo) {

		}

		@Override
		public void onStopCallback(SDKResponse extInfo) {

		}

		@Override
		public void onDestroyCallback(SDKResponse extInfo) {

		}

		@Override
		public void onActivityResultCallback(SDKResponse extInfo) {

		}

		@Override
		public void onNewIntentCallback(SDKResponse extInfo) {

		}

		@Override
		public void onRestartCallback(SDKResponse extInfo) {

		}
	};

	private static SDKAccount instance = null;

	/**
	 * Lazily creates the one shared instance. The second null check inside the lock stops two
	 * threads that both saw null from each building one.
	 */
	public static SDKAccount getInstance() {
		if (instance == null) {
			synchronized (SDKAccount.class) {
				if (instance == null) {
					instance = new SDKAccount();
				}
			}
		}
		return instance;
	}

	/**
	 * Field initializers, including both anonymous callbacks, run before this body even though
	 * base and container are declared below. So SDKBase and SDKContainer receive fully built
	 * callback objects.
	 */
	private SDKAccount() {
		base = new SDKBase(baseCallback);
		container = new SDKContainer(containerCallback);
	}

	private SDKContainer container;
	/**
	 * Set only by doInit, so results that reach the listener assume doInit has already run.
	 */
	private SDKListener listener;
	private SDKBase base;

	/*
	 * 初始化
	 * 
	 * @param activity 调用SDK的Activity对象
	 * 
	 * @param initInfo 扩展信息
	 * 
	 * @param listener SDK回调
	 */
	public void doInit(Activity activity, SDKInitInfo initInfo,
			SDKListener listener) {
		// The listener is stored before base.doInit, so it is in place whenever the init result is
		// reported. SDKContainer.doInit reports success straight away, before its platform setup.
		this.listener = listener;
		base.doInit(activity, initInfo);
	}

	/*
	 * 登录账户
	 * 
	 * @param activity 调用SDK的Activity对象
	 */
	public void doLogin(Activity activity) {
		base.doLogin(activity);
	}

	/*
	 * 注销账号
	 * 
	 * @param activity 调用SDK的Activity对象
	 */
	public void doLogout(Activity activity) {
		base.doLogout(activity);
	}

	/*
	 * 切换账号
	 * 
	 * @param activity 调用SDK的Activity对象
	 */
	public void doSwitchAccount(Activity activity) {
		base.doSwitchAccount(activity);
	}

	/*
	 * 道具支付
	 * 
	 * @param activity 调用SDK的Activity对象
	 * 
	 * @param payInfo 支付信息
	 */
	public void doPay(Activity activity, SDKPayInfo payInfo) {
		// Adds the uid currently logged in to BDGameSDK to the caller's SDKPayInfo under user_id
		// before SDKBase sees the order.
		payInfo.putSpecialParam("user_id", BDGameSDK.getLoginUid());
		base.doPay(activity, payInfo);
	}

	/*
	 * 系统设置/切换按钮
	 * 
	 * @param activity 调用SDK的Activity对象
	 * 
	 * @param isShowTab 是否显示切换按钮
	 */
	public void doSetting(Activity activity, boolean isShowTab) {
		base.doSetting(activity, isShowTab);
	}

	/*
	 * 用户中心
	 * 
	 * @param activity 调用SDK的Activity对象
	 */
	public void doUserCenter(Activity activity) {
		base.doUserCenter(activity);
	}

	/*
	 * 防沉迷系统
	 * 
	 * @param activity 调用SDK的Activity对象
	 */
	public void doAntiAddiction(Activity activity) {
		base.doAntiAddiction(activity);
	}

	/*
	 * 上传/获取数据
	 * 
	 * @param activity 调用SDK的Activity对象
	 * 
	 * @param info 扩展信息
	 */
	@SuppressWarnings("rawtypes")
	public void doCollectInfo(Activity activity, HashMap info) {
		base.doCollectInfo(activity, info);
	}

	/*
	 * 退出游戏
	 * 
	 * @param activity 调用SDK的Activity对象
	 */
	public void doExitGame(Activity activity) {
		base.doExitGame(activity);
	}

	/**
	 * SDKApplication.onCreate calls this with the application context, before
	 * BDGameSDK.initApplication.
	 */
	public void doApplication(Context context) {
		base.doApplication(context);
	}

	/**
	 * These lifecycle methods reach SDKContainer through baseCallback. There, onCreate initializes
	 * BDGameSDK, and onResumed, onPaused, onStop and onDestroy drive the ad page and analytics
	 * helpers.
	 */
	public void onCreate(Activity activity) {
		base.onCreate(activity);
	}

	public void onStart(Activity activity) {
		base.onStart(activity);
	}

	public void onResumed(Activity activity) {
		base.onResumed(activity);
	}

	public void onPaused(Activity activity) {
		base.onPaused(activity);
	}

	public void onStop(Activity activity) {
		base.onStop(activity);
	}

	public void onDestroy(Activity activity) {
		base.onDestroy(activity);
	}

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		base.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		base.onNewIntent(activity, intent);
	}

	public void onRestart(Activity activity) {
		base.onRestart(activity);
	}

	/**
	 * The data-reporting methods from here on have no counterpart in baseCallback or SDKContainer,
	 * so only SDKBase handles them.
	 */
	public void activate(Context context, SDKDataInfo sdkInfo) {
		base.activate(context, sdkInfo);
	}

	public void enterGame(SDKDataInfo sdkInfo) {
		base.enterGame(sdkInfo);
	}

	public void createUser(SDKDataInfo sdkInfo) {
		base.createUser(sdkInfo);
	}

	public void createRole(SDKDataInfo sdkInfo) {
		base.createRole(sdkInfo);
	}

	public void updateRole(String roleLevel) {
		base.updateRole(roleLevel);
	}

	public void recordEvent(String eventName,HashMap<String, String> params){
		base.recordEvent(eventName, params);
	}
	
	public void logError(String errorId, String message,
			String errorSource){
		base.logError(errorId, message, errorSource);
	}
	
	public void logIap(String productName,
			String quantity, String money,String orderID){
		base.logIap(productName, quantity, money,orderID);
	}
	
	public String getDiviceId(Context context){
		return base.getDiviceId(context);
	}
	
	/**
	 * Passes the function name and its parameter string unchanged to SDKBase.bridgeCallFunc.
	 */
	public void callFunc(Activity activity, String funcName,
			String funcParams){
		base.bridgeCallFunc(activity,funcName,funcParams);
	}
}
