/*
 * Stand-in for Baidu's game SDK (sign-in, billing and ads), which no registry serves: only the
 * members that this project calls. Shows no ad: it keeps its state, and close() plays the user
 * closing the page.
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	private static ActivityAdPage current;

	private Listener listener;
	private String state = "created";

	public ActivityAdPage(Activity activity, Listener listener) {
		this.listener = listener;
		current = this;
	}

	/** The ad page made last. */
	public static ActivityAdPage getCurrent() {
		return current;
	}

	public void close() {
		listener.onClose();
	}

	public void onResume() {
		state = "resumed";
	}

	public void onPause() {
		state = "paused";
	}

	public void onStop() {
		state = "stopped";
	}

	public void onDestroy() {
		state = "destroyed";
	}

	public String getState() {
		return state;
	}
}
