/*
 * Stand-in for XG push (the push server is not rebuilt): it records the registered account and
 * the notification callback, and logs the activity hooks.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class XGPushManager {
	private static final String TAG = "XGPush";
	static String account;
	static XGPushNotifactionCallback notifactionCallback;

	public static void registerPush(Context context, String account) {
		XGPushManager.account = account;
		Log.d(TAG, "registerPush " + account);
	}

	public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
		notifactionCallback = callback;
	}

	public static void onActivityStarted(Activity activity) {
		Log.d(TAG, "onActivityStarted " + activity.getClass().getSimpleName());
	}

	public static void onActivityStoped(Activity activity) {
		Log.d(TAG, "onActivityStoped " + activity.getClass().getSimpleName());
	}
}
