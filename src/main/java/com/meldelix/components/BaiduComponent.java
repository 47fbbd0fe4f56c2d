/*
 * Adapts the BDGameSDK game library to the MeldelixAccountComp account interface, covering SDK
 * initialization, login, payment, logout, exit and lifecycle forwarding. Settings come from the
 * "Baidu" component config through getCfg, and the SDK calls target mst.gameAct. Initialization
 * happens in two steps. initApp sets up the application-level SDK. onCreate then builds the ad
 * page, analytics and SDK setting, and reports initSuccess or initFail through the inherited
 * callback mcb; init itself does nothing. Login results from both the explicit login call and the
 * floating-window account switch go through doLogin, which hands the uid and token to loginVerify.
 */
package com.meldelix.components;

import android.app.Application;
import android.os.Bundle;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.meldelix.core.MeldelixAccountComp;
import com.meldelix.core.MeldelixCallBacker;
import com.meldelix.utils.MeldelixLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduComponent extends MeldelixAccountComp {
	/**
	 * Both helpers are created in onCreate and used by the lifecycle forwards, so onResume,
	 * onPause, onStop and onDestroy depend on onCreate having run first.
	 */
	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;

	public BaiduComponent() {
		this.setCompName("Baidu");
		this.setCompVersion("3.7.2");
		this.setCfg(mst.getCompConfig("Baidu"));
	}

	@Override
	public void initApp(Application app) {
		super.initApp(app);
		// 初始化百度SDK
		BDGameSDK.initApplication(app);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityAnalytics = new ActivityAnalytics(mst.gameAct);
		mActivityAdPage = new ActivityAdPage(mst.gameAct,
				new ActivityAdPage.Listener() {
					@Override
					public void onClose() {
						// empty
					}
				});
		// AppId must be a numeric string in the config. Otherwise parseInt throws
		// NumberFormatException and onCreate stops before the SDK is initialized.
		int appID = Integer.parseInt(getCfg("AppId"));
		String appKey = getCfg("AppKey");
		BDGameSDKSetting sdkSetting = new BDGameSDKSetting();
		sdkSetting.setAppID(appID);
		sdkSetting.setAppKey(appKey);
		sdkSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);

		String orientation = "portrait";
		if (BDGameSDKSetting.Orientation.PORTRAIT.name().equalsIgnoreCase(orientation)) {
			sdkSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		} else {
			sdkSetting
					.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		}
		// 初始化百度SDK
		BDGameSDK.init(mst.gameAct, sdkSetting,
				new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						// On code 0, the announcement, the session-expiry listener and the
						// account-switch listener are set up before initSuccess is reported. Code
						// -10 reports initFail, and any other code reports nothing.
						switch (resultCode) {
						case 0:
							BDGameSDK.getAnnouncementInfo(mst.gameAct);
							setSessionInvalidListener();
							BDGameSDK
									.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
										@Override
										public void onResponse(int resultCode,
												String resultDesc, Void extraData) {
											// true marks this result as coming from an account
											// switch; login() passes false.
											doLogin(resultCode, true);
										}
									});
							// 初始化百度成功
							initSuccess(mcb);
							
							MeldelixLog.d("百度SDK初始化完成！");
							break;
						case -10:
							// 初始化百度失败
							initFail(mcb);
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	public void init(MeldelixCallBacker callback) {
	}

	@Override
	public void login() {
		// The SDK login call is posted to the game activity's UI thread, so login can be called
		// from any thread.
		mst.gameAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BDGameSDK.login(new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						doLogin(resultCode, false);
					}
				});
			}
		});
	}

	@Override
	protected void chargeDetail(final HashMap<String, String> orderParams) {

		mst.gameAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String bill_id = orderParams.get("bill_id");
				String productName = orderParams.get("product_name");
				// cash is passed unchanged as the total price in cents, so it must be a whole
				// number, for example "600" for 6.00. exchangeRatio must also be numeric, or
				// parseInt throws inside this UI-thread runnable.
				long price = Long.parseLong(orderParams.get("cash"));
				int exchangeRatio = Integer.parseInt(getCfg("exchangeRatio"));

				PayOrderInfo payOrderInfo = new PayOrderInfo();
				payOrderInfo.setCooperatorOrderSerial(bill_id);
				payOrderInfo.setProductName(productName);
				payOrderInfo.setTotalPriceCent(price);
				payOrderInfo.setRatio(exchangeRatio);
				// The bill id is used both as the order serial and as the extension info.
				payOrderInfo.setExtInfo(bill_id);
				BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
					@Override
					public void onResponse(int resultCode, String resultDesc,
							PayOrderInfo payOrderInfo) {
						// Code 0 reports success with the bill id. Code -32 reports neither
						// outcome. Every other code, including -30 and -31, reports chargeFail.
						switch (resultCode) {
						case -32:
							break;
						case 0:
							// 支付成功
							chargeSuccess(bill_id);
							break;
						case -31:
							chargeFail();
							break;
						case -30:
							chargeFail();
							break;
						default:
							chargeFail();
							break;
						}
					}
				});
			}
		});
	}
	
	@Override
	public void logout() {
		mst.gameAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Closes the floating view before ending the SDK session, then reports
				// logoutSuccess without waiting for any SDK result.
				BDGameSDK.closeFloatView(mst.gameAct);
				BDGameSDK.logout();
				logoutSuccess();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		mst.gameAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				System.out.println("OnResume-->"+Thread.currentThread().getName() );
				mActivityAdPage.onResume();
				mActivityAnalytics.onResume();
				BDGameSDK.onResume(mst.gameAct);
			}
		});
		
	}

	@Override
	public void onPause() {
		super.onPause();
		mst.gameAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mActivityAdPage.onPause();
				mActivityAnalytics.onPause();
				BDGameSDK.onPause(mst.gameAct);
			}
		});
		
	}

	@Override
	public void onStop() {
		super.onStop();
		// Unlike onResume and onPause, onStop and onDestroy call the SDK directly on the calling
		// thread.
		mActivityAdPage.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mActivityAdPage.onDestroy();
		BDGameSDK.closeFloatView(mst.gameAct);
	}

	private void setSessionInvalidListener() {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Only code 0 from the session-invalid callback triggers logout(), which in turn
				// reports logoutSuccess.
				if (resultCode == 0) {
					logout();
				}
			}
		});
	}
	
	/**
	 * isSwitch is passed to loginVerify unchanged: true from the account-switch listener, false
	 * from login().
	 */
	private void doLogin(int resultCode, boolean isSwitch) {
		switch (resultCode) {
		case 0:
			JSONObject loginData = new JSONObject();
			try {
				loginData.put("UID", BDGameSDK.getLoginUid());
				loginData.put("AccessToken",
						BDGameSDK.getLoginAccessToken());
				// The floating view is shown only after loginVerify has been called with the uid
				// and token. If putting either value throws JSONException, the stack trace is
				// printed and neither step runs.
				loginVerify(loginData, isSwitch);
				
				mst.gameAct.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						BDGameSDK.showFloatView(mst.gameAct);
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Code -21 reports loginFail and -20 reports loginCancel. Other non-zero codes report
		// nothing.
		case -21:
			loginFail();
			break;
		case -20:
			loginCancel();
			break;
		default:
			break;
		}
	}

	@Override
	public void exitPop() {
		mst.gameAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// mst.exitGame runs only when the SDK invokes onGameExit; this method itself never
				// exits the game.
				BDGameSDK.gameExit(mst.gameAct, new OnGameExitListener() {
					@Override
					public void onGameExit() {
						mst.exitGame();
					}
				});
			}
		});
		
	}
	
	
}
