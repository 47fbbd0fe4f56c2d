/*
 * The account component's base. login, logout and chargeDetail are for the concrete component;
 * what else it does not implement answers here: switchUser with SWITCH_USER_FAIL, the others with
 * a log line. The result helpers report through mcb with the payloads the game reads: init
 * success {"version_text","version_code"}, login and switch {"account_id","account_token",
 * "account_name","origin_data"}, charge success {"bill_id"}, the rest {}.
 */
package com.meldelix.core;

import com.meldelix.utils.MeldelixLog;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MeldelixAccountComp extends MeldelixComp {
	static final String EMPTY = "{}";

	public abstract void login();

	public abstract void logout();

	protected abstract void chargeDetail(HashMap<String, String> params);

	public void charge(HashMap<String, String> params) {
		chargeDetail(params);
	}

	public void switchUser() {
		report(MeldelixCallBacker.SDK_SWITCH_USER_FAIL, EMPTY);
	}

	public void openForum() {
		unsupported("openForum");
	}

	public void openUserCenter() {
		unsupported("openUserCenter");
	}

	public void sendUserInfo(HashMap<String, String> params) {
		unsupported("sendUserInfo " + params);
	}

	public void exitPop() {
		unsupported("exitPop");
	}

	private void unsupported(String method) {
		hook(method + " is not supported");
	}

	/** True where the concrete component itself declares the method. */
	public boolean isMethodSupported(String methodName) {
		for (Method method : getClass().getDeclaredMethods()) {
			if (method.getName().equals(methodName))
				return true;
		}
		return false;
	}

	protected void initSuccess(MeldelixCallBacker cb) {
		JSONObject json = new JSONObject();
		try {
			json.put("version_text", "1.0");
			json.put("version_code", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cb.finish(MeldelixCallBacker.SDK_INIT_SUCCESS, json.toString());
	}

	protected void initFail(MeldelixCallBacker cb) {
		cb.finish(MeldelixCallBacker.SDK_INIT_FAIL, EMPTY);
	}

	/** loginData holds the SDK's UID and AccessToken; isSwitch marks an account switch. */
	protected void loginVerify(JSONObject loginData, boolean isSwitch) throws JSONException {
		String uid = loginData.getString("UID");
		JSONObject json = new JSONObject();
		json.put("account_id", uid);
		json.put("account_token", loginData.getString("AccessToken"));
		json.put("account_name", uid);
		json.put("origin_data", loginData.toString());
		report(isSwitch ? MeldelixCallBacker.SDK_SWITCH_USER_SUCCESS : MeldelixCallBacker.SDK_LOGIN_SUCCESS, json.toString());
	}

	protected void loginFail() {
		report(MeldelixCallBacker.SDK_LOGIN_FAIL, EMPTY);
	}

	protected void loginCancel() {
		report(MeldelixCallBacker.SDK_LOGIN_CANCEL, EMPTY);
	}

	protected void chargeSuccess(String bill_id) {
		JSONObject json = new JSONObject();
		try {
			json.put("bill_id", bill_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		report(MeldelixCallBacker.SDK_CHARGE_SUCCESS, json.toString());
	}

	protected void chargeFail() {
		report(MeldelixCallBacker.SDK_CHARGE_FAIL, EMPTY);
	}

	protected void logoutSuccess() {
		report(MeldelixCallBacker.SDK_LOGOUT_SUCCESS, EMPTY);
	}
}
