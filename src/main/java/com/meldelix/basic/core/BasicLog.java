/*
 * The basic SDK's log.
 */
package com.meldelix.basic.core;

import android.util.Log;

public class BasicLog {
	public static void d(String msg) {
		Log.d("MeldelixBasic", msg);
	}
}
