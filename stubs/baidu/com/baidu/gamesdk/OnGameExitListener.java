/*
 * Stand-in for Baidu's game SDK (sign-in, billing and ads), which no registry serves: only the
 * members that this project calls. See BDGameSDK.
 */
package com.baidu.gamesdk;

public interface OnGameExitListener {
	void onGameExit();
}
