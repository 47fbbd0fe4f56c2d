/*
 * The Meldelix log: every line goes to the Android log under one tag.
 */
package com.meldelix.utils;

import android.util.Log;

public class MeldelixLog {
	public static final String TAG = "Meldelix";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
