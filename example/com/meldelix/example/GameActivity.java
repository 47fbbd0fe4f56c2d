/*
 * Example: the game's Activity. It hears the SDK's callbacks, printing each and keeping them in
 * heard, and forwards its lifecycle, keys, intents and results to SDKUtils.
 */
package com.meldelix.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.utils.core.SDKCallbacker;
import com.utils.core.SDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each callback is kept here as "code json" in the order heard; it is public so the tests can read
 * it, usually its last entry after idling the main looper.
 */
public class GameActivity extends Activity {
	public final List<String> heard = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callbacker is set before SDKUtils.onCreate so that a result reported during creation
		// is caught; the tests expect the init answer as the first entry of heard.
		SDKUtils.setCallbacker(new SDKCallbacker() {
			@Override
			public void finish(int code, String json) {
				System.out.println("callback " + code + " " + json);
				heard.add(code + " " + json);
			}
		});
		SDKUtils.onCreate(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDKUtils.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDKUtils.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKUtils.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKUtils.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKUtils.onStop();
	}

	@Override
	protected void onDestroy() {
		// As in the other lifecycle methods, super runs first and the SDK is told afterwards.
		super.onDestroy();
		SDKUtils.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If SDKUtils handles the key, || stops there and the Activity's own handling is skipped;
		// otherwise super decides. For example, the test sees SDKUtils return false for a repeated
		// back press, so that press falls through to the default handling.
		return SDKUtils.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKUtils.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKUtils.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SDKUtils.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		SDKUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
