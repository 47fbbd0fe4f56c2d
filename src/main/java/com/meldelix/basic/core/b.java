/*
 * The basic SDK's log.
 */
package com.meldelix.basic.core;

import android.util.Log;

public class b {
	public static void c(String msg) {
		Log.d("MeldelixBasic", msg);
	}
}
