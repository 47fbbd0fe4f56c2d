/*
 * Hears each component result as a code and a JSON payload. The codes hold the same values as
 * com.utils.core.SDKCallbacker's, which compares them.
 */
package com.meldelix.core;

public interface MeldelixCallBacker {
	int SDK_INIT_SUCCESS         = 0;
	int SDK_INIT_FAIL            = 1;
	int SDK_LOGIN_SUCCESS        = 2;
	int SDK_LOGIN_FAIL           = 3;
	int SDK_LOGIN_CANCEL         = 4;
	int SDK_LOGOUT_SUCCESS       = 5;
	int SDK_CHARGE_SUCCESS       = 8;
	int SDK_CHARGE_FAIL          = 9;
	int SDK_SWITCH_USER_SUCCESS  = 12;
	int SDK_SWITCH_USER_FAIL     = 13;
	int SDK_SHARE_SUCCESS        = 14;
	int SDK_SHARE_FAIL           = 15;
	int SDK_SHARE_CANCEL         = 16;

	void finish(int code, String json);
}
