/* Stand-in for the Baidu game SDK (sign-in and billing, not rebuilt): hears the game's exit. */
package com.baidu.gamesdk;

public interface OnGameExitListener {
	void onGameExit();
}
