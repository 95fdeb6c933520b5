/*
 * Runs one game session against a local PlatformServer and prints each answer: init, a pay before
 * login, login, a pay after login, two data events and exit. Each print waits for its answer, so
 * the steps happen in order.
 */
package com.obdavex.youli.sdk;

import android.app.Activity;

import com.obdavex.youli.sdk.base.bean.SDKDataInfo;
import com.obdavex.youli.sdk.base.bean.SDKInitInfo;
import com.obdavex.youli.sdk.base.bean.SDKPayInfo;
import com.obdavex.youli.sdk.base.config.SDKConfig;
import com.obdavex.youli.sdk.base.service.SDKResponse;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stub.PlatformServer;

/**
 * Plays the game's part once: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	/**
	 * Indexed by the response code, so code 5 prints PAY_FAILURE and the unset code 0 prints
	 * nothing.
	 */
	private static final String[] CODES = { "", "SUCCESS", "LOGIN_CANCEL", "LOGIN_FAILURE",
			"PAY_CANCEL", "PAY_FAILURE" };

	private final Game game = new Game();

	private void print(String name) throws Exception {
		SDKResponse response = game.next(name);
		String uid = (String) response.getData("uid");
		System.out.println("game: " + name + " " + CODES[response.getCode()]
				+ (uid == null ? "" : " uid " + uid));
	}

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		final PlatformServer server = new PlatformServer();
		// Set before any call, since SDKService reads the URL when each post starts.
		SDKConfig.FY_SERVER_URL = server.getUrl();
		System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getName()
				+ ", platform server at " + server.getUrl());

		SDKAccount account = SDKAccount.getInstance();
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		account.onCreate(activity);
		account.doInit(activity, new SDKInitInfo(), game);
		print("init");
		// No login yet, so the uid is null and left out; the server refuses the order and this
		// prints PAY_FAILURE.
		account.doPay(activity, new SDKPayInfo("60 gems", "6"));
		print("pay");
		account.doLogin(activity);
		print("login");
		account.doPay(activity, new SDKPayInfo("60 gems", "6"));
		print("pay");
		SDKDataInfo info = new SDKDataInfo();
		info.put("server_id", "1");
		account.enterGame(info);
		account.callFunc(activity, "updateRole", "2");
		account.doExitGame(activity);
		print("exitGame");

		// Four events: the login check's two, which the tests show for data app id 10010, plus
		// enter_game and update_role; they are posted without answers, so the wait keeps the
		// server up until they arrive.
		Game.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.getEvents().size() == 4;
			}
		});
		server.stop();
	}
}
