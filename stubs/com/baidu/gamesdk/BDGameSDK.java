/*
 * Stand-in for the Baidu game SDK, a sign-in and billing service that is not rebuilt. It answers
 * on the main thread after the call returns. Sign-in takes the account named by the system property
 * bdgamesdk.account: a name signs in with that uid and a fresh token (0), an empty name fails (-21),
 * no property cancels (-20). The floating "Switch account" button signs in again the same way. pay
 * always answers unpaid (-30). Ads, analytics and announcements do nothing.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	private static final String ACCOUNT_PROPERTY = "bdgamesdk.account";
	private static final String TAG = "BDGameSDK";
	private static int payResult = -30;
	private static String loginUid;
	private static String loginAccessToken;
	private static IResponse<Void> sessionInvalidListener;
	private static IResponse<Void> changeAccountListener;
	private static Button floatView;

	private static <T> void answer(final IResponse<T> response, final int code, final String desc, final T data) {
		Log.d(TAG, "answers " + code + " " + desc);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				response.onResponse(code, desc, data);
			}
		});
	}

	private static void signIn(IResponse<Void> response) {
		String account = System.getProperty(ACCOUNT_PROPERTY);
		if (account == null) {
			answer(response, -20, "login cancelled", null);
		} else if (account.isEmpty()) {
			answer(response, -21, "login failed", null);
		} else {
			loginUid = account;
			loginAccessToken = UUID.randomUUID().toString();
			answer(response, 0, "login success", null);
		}
	}

	public static void initApplication(Application app) {
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		if (setting.appID > 0 && setting.appKey != null && !setting.appKey.isEmpty())
			answer(response, 0, "init success", null);
		else
			answer(response, -10, "init failed", null);
	}

	public static void getAnnouncementInfo(Activity activity) {
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void login(IResponse<Void> response) {
		signIn(response);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void logout() {
		loginUid = null;
		loginAccessToken = null;
	}

	public static void showFloatView(Activity activity) {
		closeFloatView(activity);
		floatView = new Button(activity);
		floatView.setText("Switch account");
		floatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signIn(changeAccountListener);
			}
		});
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public static void closeFloatView(Activity activity) {
		if (floatView != null)
			((ViewGroup) floatView.getParent()).removeView(floatView);
		floatView = null;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		Log.d(TAG, "pay " + order);
		answer(response, payResult, payResult == 0 ? "paid" : "unpaid", order);
	}

	public static void gameExit(Activity activity, final OnGameExitListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGameExit();
			}
		});
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
