/*
 * Drives SDKAccount as a game would, with Game collecting the answers, a PlatformServer per test
 * as the platform and data server, and BDGameSDK's answer hooks choosing each channel outcome. The
 * tests cover init, login and its server check, logout and switching, payment, the channel's own
 * events, lifecycle forwarding, calls with no answer, the data events and callFunc. The helpers
 * init, login and pay assert or return the code of the next answer, and events waits until the
 * data server holds a given number of events.
 */
package com.obdavex.youli.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.obdavex.youli.sdk.base.bean.SDKDataInfo;
import com.obdavex.youli.sdk.base.bean.SDKInitInfo;
import com.obdavex.youli.sdk.base.bean.SDKPayInfo;
import com.obdavex.youli.sdk.base.bean.SDKUser;
import com.obdavex.youli.sdk.base.config.SDKConfig;
import com.obdavex.youli.sdk.base.service.SDKResponse;
import com.obdavex.youli.sdk.replace.SDKApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stub.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class SDKAccountTest {
	private final SDKAccount account = SDKAccount.getInstance();
	private final Game game = new Game();
	private PlatformServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = new PlatformServer();
		// A new server per test; its URL replaces the manifest's before any call.
		SDKConfig.FY_SERVER_URL = server.getUrl();
		// the singletons outlive a test
		SDKUser.getInstance().setUid(null);
		BDGameSDK.logout();
		activity = Robolectric.buildActivity(Activity.class).create().get();
	}

	@After
	public void tearDown() {
		// Stopping the server makes later requests fail, which loginFailsWhenTheCheckFails also
		// relies on.
		server.stop();
	}

	private void init() throws Exception {
		account.doInit(activity, new SDKInitInfo(), game);
		assertEquals(SDKResponse.SUCCESS, game.next("init").getCode());
	}

	private SDKResponse login() throws Exception {
		account.doLogin(activity);
		SDKResponse response = game.next("login");
		assertEquals(SDKResponse.SUCCESS, response.getCode());
		return response;
	}

	private int pay(String amount) throws Exception {
		account.doPay(activity, new SDKPayInfo("gems", amount));
		return game.next("pay").getCode();
	}

	/** The events that the data server got, once it has count of them, by name. */
	private Map<String, Map<String, String>> events(final int count) throws Exception {
		// Waits up to five seconds for at least count events, then asserts exactly count.
		Game.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.getEvents().size() >= count;
			}
		});
		Map<String, Map<String, String>> byName = new HashMap<String, Map<String, String>>();
		for (Map<String, String> event : server.getEvents()) {
			// Keys are the event name plus its step if any, e.g. event_login with step 21 becomes
			// event_login21; a repeated key keeps the last event.
			byName.put(event.get("event") + event.getOrDefault("step", ""), event);
		}
		assertEquals(count, server.getEvents().size());
		return byName;
	}

	@Test
	public void appStartLoadsTheManifestSettings() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof SDKApplication);
		// These values come from the manifest meta-data, read when the application starts.
		assertEquals("10010", SDKConfig.FY_DATA_APPID);
		assertEquals("1000001", SDKConfig.FY_PLATFORM_APPID);
		assertEquals("local-test-appkey", SDKConfig.FY_PLATFORM_APPKEY);
	}

	@Test
	public void initAnswersSuccess() throws Exception {
		init();
	}

	@Test
	public void loginIsCheckedByThePlatformServer() throws Exception {
		init();
		assertEquals("p1", login().getData("uid"));
		assertEquals("p1", SDKUser.getInstance().getUid());
		// The login check leaves two events, steps 21 and 22, tagged with the data app id.
		Map<String, Map<String, String>> events = events(2);
		assertEquals("10010", events.get("event_login21").get("appid"));
		assertTrue(events.containsKey("event_login22"));
	}

	@Test
	public void loginEventsOnlyForDataAppId10010() throws Exception {
		// With another data app id only updateRole's event arrives, so events(1) would fail if the
		// two login events that 10010 gets were recorded.
		SDKConfig.FY_DATA_APPID = "20020";
		init();
		login();
		account.updateRole("1");
		assertTrue(events(1).containsKey("event_update_role"));
	}

	@Test
	public void loginCancelAndFailuresSkipTheCheck() throws Exception {
		init();
		// Pairs of channel login answer and expected code: -20 is a cancel, -21 and -1 are
		// failures; none reaches the server check, so the uid stays null.
		int[][] answers = { { -20, SDKResponse.LOGIN_CANCEL }, { -21, SDKResponse.LOGIN_FAILURE },
				{ -1, SDKResponse.LOGIN_FAILURE } };
		for (int[] answer : answers) {
			BDGameSDK.answerNextLogin(answer[0]);
			account.doLogin(activity);
			assertEquals(answer[1], game.next("login").getCode());
		}
		assertNull(SDKUser.getInstance().getUid());
	}

	@Test
	public void loginFailsWhenTheCheckFails() throws Exception {
		init();
		// With the server gone the check's request throws, SDKService returns null, and checkLogin
		// reports LOGIN_FAILURE.
		server.stop();
		account.doLogin(activity);
		assertEquals(SDKResponse.LOGIN_FAILURE, game.next("login").getCode());
	}

	@Test
	public void logoutLeavesBaidu() throws Exception {
		init();
		login();
		account.doLogout(activity);
		assertEquals(SDKResponse.SUCCESS, game.next("logout").getCode());
		assertNull(BDGameSDK.getLoginUid());
	}

	@Test
	public void switchAccountLogsInAgain() throws Exception {
		init();
		account.doSwitchAccount(activity);
		// A switch answers the game through loginCallback, with the uid that the check returned.
		SDKResponse response = game.next("login");
		assertEquals(SDKResponse.SUCCESS, response.getCode());
		assertEquals("p1", response.getData("uid"));
	}

	@Test
	public void payGetsAnOrderThenAsksBaidu() throws Exception {
		init();
		login();
		// With no answer set, this payment ends as PAY_FAILURE even though its order reached
		// BDGameSDK.
		assertEquals(SDKResponse.PAY_FAILURE, pay("6"));
		PayOrderInfo order = BDGameSDK.getLastOrder();
		// Amount "6" reaches the channel as 600 cents, and the order's extInfo carries the uid as
		// JSON.
		assertEquals(600, order.getTotalPriceCent());
		assertTrue(order.getExtInfo().contains("\"uid\":\"p1\""));
		// 0 answers success and -30 a cancel.
		BDGameSDK.answerNextPay(0);
		assertEquals(SDKResponse.SUCCESS, pay("6"));
		BDGameSDK.answerNextPay(-30);
		assertEquals(SDKResponse.PAY_CANCEL, pay("6"));
	}

	@Test
	public void payRefusedByTheServerOpensNoBaiduPayment() throws Exception {
		init();
		// The last order before any pay; assertSame below proves that both refused orders, one
		// with no uid and one with amount 6.5, never reached the channel.
		PayOrderInfo before = BDGameSDK.getLastOrder();
		assertEquals(SDKResponse.PAY_FAILURE, pay("6"));
		login();
		assertEquals(SDKResponse.PAY_FAILURE, pay("6.5"));
		assertSame(before, BDGameSDK.getLastOrder());
	}

	@Test
	public void exitGameAnswersWhenBaiduExits() throws Exception {
		init();
		account.doExitGame(activity);
		assertEquals(SDKResponse.SUCCESS, game.next("exitGame").getCode());
	}

	@Test
	public void floatingWindowAccountChangeIsALogin() throws Exception {
		init();
		// An account change answers as a login: 0 brings the uid kept in SDKUser, -20 brings
		// LOGIN_CANCEL.
		BDGameSDK.changeAccount(0);
		SDKResponse response = game.next("login");
		assertEquals(SDKResponse.SUCCESS, response.getCode());
		assertEquals(SDKUser.getInstance().getUid(), response.getData("uid"));
		BDGameSDK.changeAccount(-20);
		assertEquals(SDKResponse.LOGIN_CANCEL, game.next("login").getCode());
	}

	@Test
	public void invalidSessionLogsOut() throws Exception {
		init();
		login();
		// An invalid session answers as a logout and leaves the channel without a login uid.
		BDGameSDK.invalidateSession();
		assertEquals(SDKResponse.SUCCESS, game.next("logout").getCode());
		assertNull(BDGameSDK.getLoginUid());
	}

	@Test
	public void closedAdPageIsACancelledPayment() throws Exception {
		init();
		// Closing the current ad page answers the game as a cancelled payment.
		ActivityAdPage.getCurrent().close();
		assertEquals(SDKResponse.PAY_CANCEL, game.next("pay").getCode());
	}

	@Test
	public void lifecycleReachesBaiduAndTheAdPage() throws Exception {
		account.onCreate(activity);
		// onCreate before init already configures the channel: app id, app key, landscape and
		// release, joined by slashes.
		assertEquals("1000001/local-test-appkey/LANDSCAPE/RELEASE", BDGameSDK.getSetting().toString());
		init();
		ActivityAdPage adPage = ActivityAdPage.getCurrent();
		// Each lifecycle call moves the current ad page to the matching state.
		account.onResumed(activity);
		assertEquals("resumed", adPage.getState());
		account.onPaused(activity);
		assertEquals("paused", adPage.getState());
		account.onStop(activity);
		assertEquals("stopped", adPage.getState());
		account.onDestroy(activity);
		assertEquals("destroyed", adPage.getState());
	}

	@Test
	public void callsThisChannelLacksAnswerNothing() throws Exception {
		init();
		account.doSetting(activity, true);
		account.doUserCenter(activity);
		account.doAntiAddiction(activity);
		account.doCollectInfo(activity, new HashMap<String, String>());
		account.onStart(activity);
		account.onRestart(activity);
		account.onNewIntent(activity, new Intent());
		account.onActivityResult(activity, 1, Activity.RESULT_OK, null);
		// One idle runs every callback posted so far; none of these calls produces a game answer.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.hasAnswers());
	}

	@Test
	public void dataCallsRecordOneEventEach() throws Exception {
		// Sets the ANDROID_ID that activate reads through getDiviceId.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		SDKDataInfo info = new SDKDataInfo();
		info.put("server_id", "s1");
		account.activate(activity, info);
		account.enterGame(info);
		account.createUser(info);
		account.createRole(info);
		account.updateRole("7");
		account.recordEvent("event_shop", new HashMap<String, String>());
		account.logError("e1", "boom", "net");
		account.logIap("gems", "1", "6", "order9");
		// Eight calls give eight events, one each; recordEvent's empty map still gets appid 10010
		// from FYData.
		Map<String, Map<String, String>> events = events(8);
		assertEquals("a1b2c3", events.get("event_activate").get("device_id"));
		for (String name : new String[] { "event_activate", "event_enter_game",
				"event_create_user", "event_create_role" }) {
			assertEquals("s1", events.get(name).get("server_id"));
		}
		assertEquals("7", events.get("event_update_role").get("role_level"));
		assertEquals("10010", events.get("event_shop").get("appid"));
		assertEquals("boom", events.get("event_error").get("message"));
		assertEquals("order9", events.get("event_iap").get("order_id"));
	}

	@Test
	public void deviceIdIsTheAndroidId() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5");
		assertEquals("d4e5", account.getDiviceId(activity));
	}

	@Test
	public void callFuncRunsTheNamedCall() throws Exception {
		init();
		// doLogin takes the activity; the empty funcParams goes nowhere.
		account.callFunc(activity, "doLogin", "");
		assertEquals(SDKResponse.SUCCESS, game.next("login").getCode());
		account.callFunc(activity, "updateRole", "9");
		// Three events: the login check's two plus event_update_role with role_level 9.
		assertEquals("9", events(3).get("event_update_role").get("role_level"));
		account.callFunc(activity, "noSuchCall", "");
		// An unknown name is only logged, under the FYSDK tag, with the name in the message.
		assertTrue(ShadowLog.getLogsForTag("FYSDK").toString().contains("noSuchCall"));
	}
}
