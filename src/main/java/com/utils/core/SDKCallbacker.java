/*
 * Declares the result codes and the single finish(code, json) method through which SDK outcomes
 * are reported, each code paired with a JSON string payload.
 */
package com.utils.core;

public interface SDKCallbacker {
	int SDK_INIT_SUCCESS         = 0;
	int SDK_INIT_FAIL            = 1;
	int SDK_LOGIN_SUCCESS        = 2;
	int SDK_LOGIN_FAIL           = 3;
	int SDK_LOGIN_CANCEL         = 4;
	int SDK_LOGOUT_SUCCESS       = 5;
	int SDK_LOGOUT_FAIL          = 6;
	int SDK_LOGOUT_CANCEL        = 7;
	int SDK_CHARGE_SUCCESS       = 8;
	int SDK_CHARGE_FAIL          = 9;
	int SDK_CHARGE_CANCEL        = 10;
	int SDK_CHARGE_FORBIDDEN     = 11; //禁止充值
	int SDK_SWITCH_USER_SUCCESS  = 12; //切换账号成功
	int SDK_SWITCH_USER_FAIL     = 13; //切换账号失败
	int SDK_SHARE_SUCCESS        = 14;
	int SDK_SHARE_FAIL           = 15;
	int SDK_SHARE_CANCEL         = 16;
	/**
	 * Codes from 1001 upward form a second range apart from 0 to 16, and SDK_LOGIN_LAUNCH holds
	 * 1001 though it is declared last.
	 */
	int SDK_CHARGE_VERIFY        = 1002;
	int SDK_INVITE_SUCCESS       = 1003;
	int SDK_INVITE_FAIL          = 1004;
	int SDK_INVITE_CANCEL        = 1005;
	int SDK_FRIENDLIST_SUCCESS   = 1006;
	int SDK_FRIENDLIST_FAIL      = 1007;
	int SDK_LOGIN_LAUNCH         = 1001;
	
	void finish(int code, String json);
}
