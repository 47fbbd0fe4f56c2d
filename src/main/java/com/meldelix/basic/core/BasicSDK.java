/*
 * The basic SDK: the device's id and description, taken through the game activity, and the web
 * page activity. orientation is the screen orientation the page takes: that of the activity that
 * opened it.
 */
package com.meldelix.basic.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.meldelix.basic.widgets.MeldelixWebViewActivitySimple;
import com.meldelix.core.Meldelix;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicSDK {
	private static final BasicSDK instance = new BasicSDK();
	public static int orientation;

	public static BasicSDK getInstance() {
		return instance;
	}

	public String getDeviceID() {
		return Settings.Secure.getString(Meldelix.getInstance().gameAct.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getDeviceInfo() {
		DisplayMetrics dm = Meldelix.getInstance().gameAct.getResources().getDisplayMetrics();
		JSONObject json = new JSONObject();
		try {
			json.put("device_id", getDeviceID());
			json.put("model", Build.MODEL);
			json.put("manufacturer", Build.MANUFACTURER);
			json.put("os_version", Build.VERSION.RELEASE);
			json.put("screen_width", dm.widthPixels);
			json.put("screen_height", dm.heightPixels);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public void loadUrl(Activity activity, String url, int type) {
		orientation = activity.getRequestedOrientation();
		BasicLog.d("loadUrl " + url + " type " + type);
		Intent intent = new Intent(activity, MeldelixWebViewActivitySimple.class);
		intent.putExtra("url", url);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}
}
