/*
 * Builds JSON payloads for SDK outcomes and passes each one, with its matching SDKCallbacker code,
 * to the static gcb callbacker. Init success carries a fixed version. Login and user-switch
 * successes share one four-field login object. Init and login failures send the empty object in
 * EMPTY.
 */
package com.utils.core;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCallbackPatch {
	static SDKCallbacker gcb;
	static final String EMPTY   = "{}";

	public static native void callback(int code, String json);

	/**
	 * version_code is put as the string "1", not as a number; if building the JSON throws, the
	 * trace is printed and no callback is sent.
	 */
	static void initSuccess()
	{
		JSONObject json = new JSONObject();
		try {
			json.put("version_text",         "1.0");
			json.put("version_code",         "1");
			gcb.finish(SDKCallbacker.SDK_INIT_SUCCESS, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	static void initFail()
	{
		gcb.finish(SDKCallbacker.SDK_INIT_FAIL, EMPTY);
	}

	static void loginSuccess(String account_id, String account_token, String account_name, String origin_data)
	{
		gcb.finish(SDKCallbacker.SDK_LOGIN_SUCCESS, makeLoginData(account_id,account_token,account_name,origin_data));
	}

	static void loginFail()
	{
		gcb.finish(SDKCallbacker.SDK_LOGIN_FAIL, EMPTY);
	}

	static void switchUserSuccess(String account_id, String account_token, String account_name, String origin_data)
	{
		gcb.finish(SDKCallbacker.SDK_SWITCH_USER_SUCCESS, makeLoginData(account_id,account_token,account_name,origin_data));
	}
	
	
	/**
	 * Keys match the parameter names, so a payload reads {"account_id":…, "account_token":…,
	 * "account_name":…, "origin_data":…}; a JSONException is only printed, and whatever was put so
	 * far is still returned.
	 */
	private static String makeLoginData(String account_id, String account_token, String account_name, String origin_data)
	{
		JSONObject json = new JSONObject();
		try {
			json.put("account_id",           account_id);
			json.put("account_token",        account_token);
			json.put("account_name",         account_name);
			json.put("origin_data",          origin_data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
