/*
 * Records each SDKListener call as a name and its response, and lets a test take them in arrival
 * order with next, running the main looper meanwhile so that SDKService's posted callbacks can
 * fire.
 */
package com.obdavex.youli.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdavex.youli.sdk.base.listener.SDKListener;
import com.obdavex.youli.sdk.base.service.SDKResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The game's part in the tests and the example: an SDKListener that keeps each answer in order.
 */
public class Game implements SDKListener {
	/**
	 * Each entry is a name and a response; the list is only touched on the test thread, since idle
	 * runs the posted callbacks there.
	 */
	private final List<Object[]> answers = new ArrayList<Object[]>();

	/** Runs the main looper until the next answer arrives; it must be the one named. */
	public SDKResponse next(final String name) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !answers.isEmpty();
			}
		});
		// await returns quietly after five seconds, so this check is what fails the test, naming
		// the answer that was expected.
		assertFalse("no answer, " + name + " expected", answers.isEmpty());
		// Takes the oldest answer, so answers must be asked for in the order they arrived.
		Object[] answer = answers.remove(0);
		assertEquals(name, answer[0]);
		return (SDKResponse) answer[1];
	}

	public boolean hasAnswers() {
		return !answers.isEmpty();
	}

	/** Runs the main looper until done says so, for five seconds at most. */
	public static void await(Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + 5000;
		while (!done.call() && System.currentTimeMillis() < deadline) {
			// idle runs every Runnable already posted to the main looper; the sleep gives the
			// worker threads time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Override
	public void initCallback(SDKResponse response) {
		answers.add(new Object[] { "init", response });
	}

	@Override
	public void loginCallback(SDKResponse response) {
		answers.add(new Object[] { "login", response });
	}

	@Override
	public void logoutCallback(SDKResponse response) {
		answers.add(new Object[] { "logout", response });
	}

	@Override
	public void payCallback(SDKResponse response) {
		answers.add(new Object[] { "pay", response });
	}

	@Override
	public void antiAddictionCallback(SDKResponse response) {
		answers.add(new Object[] { "antiAddiction", response });
	}

	@Override
	public void exitGameCallback(SDKResponse response) {
		answers.add(new Object[] { "exitGame", response });
	}
}
