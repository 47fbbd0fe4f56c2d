/*
 * Example: the game's Application, which hands itself to the SDK at start.
 */
package com.meldelix.example;

import android.app.Application;

import com.utils.core.SDKUtils;

public class GameApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		SDKUtils.initApp(this);
	}
}
