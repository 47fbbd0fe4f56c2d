/*
 * Static bridge between a host activity and the Meldelix SDK, with XG push and CrashReport crash
 * reporting alongside. onCreate stores the activity that many other methods use, and it forwards
 * lifecycle events. In the main process it also installs a push notification handler, starts crash
 * reporting and runs init. The account, share and user-info calls take a string map, queue their
 * SDK call on the UI thread and return the VOID marker at once. init guards repeat calls with
 * initFlag and reports through the callbacker given to setCallbacker.
 */
package com.utils.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.meldelix.basic.core.BasicSDK;
import com.meldelix.core.Meldelix;
import com.meldelix.core.MeldelixCallBacker;
import com.meldelix.core.MeldelixConfig;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUtils {
	static final String VOID = "VOID";
	/**
	 * Assigned only in onCreate, so every method that reads it needs onCreate to have run first.
	 */
	private static Activity activity;
	private static SDKCallbacker gcb;
	/**
	 * initFlag moves from Init_Invalid to Init_Ing when init starts, then to Init_ed on success or
	 * back to Init_Invalid on failure.
	 */
	static final int Init_Invalid = 0;
	static final int Init_Ing = 1;
	static final int Init_ed = 2;
	private static int initFlag = Init_Invalid;
	/**
	 * Loads MeldelixConfig before handing the application to Meldelix, in that order.
	 */
	public static void initApp(Application application) {
		 MeldelixConfig.initConfig();
		 Meldelix.getInstance().initApp(application);
	}
	
	public static void onCreate(Activity activity, Bundle savedInstanceState) {
		SDKUtils.activity = activity;
		Meldelix.getInstance().onCreate(activity, savedInstanceState);
		
		Context context = SDKUtils.activity.getApplicationContext();
        XGPushConfig.enableDebug(context, false);
        // The push callback, crash reporting and init run only in the main process, so any other
        // process of the app skips them.
        if(SDKUtils.isMainProcess())
        {
	        XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
				
				@Override
				public void handleNotify(XGNotifaction notifaction) {
					notifaction.getTitle();
					notifaction.getContent();
					notifaction.getCustomContent();
					notifaction.doNotify();
				}
			});

	        CrashReport.initCrashReport(context);
	        // Starts init with an empty parameter map; its result goes to gcb, so setCallbacker
	        // must have been called before that callback fires.
	        init(new HashMap<String, String>());
        }
	}

	public static String getRunTimePackageNames()
    {
        JSONObject res = new JSONObject();

        // Maps each package name to the index of its process in the running-process list; a
        // package seen in several processes keeps the last index, e.g. process 0 with packages a
        // and b and process 1 with a give {"a":1,"b":0}. A null list yields "{}".
        ActivityManager mActivityManager = (ActivityManager)activity.getApplicationContext().
                        getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();  
        
        if(list != null){
          for(int i = 0; i < list.size(); i++){
            ActivityManager.RunningAppProcessInfo apinfo = list.get(i);
            String[] pkgList = apinfo.pkgList;
            for(int j=0; j<pkgList.length; j++){
                String packageName = pkgList[j];
                try {
                    res.put(packageName, i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
          }
        }

        return res.toString();
    }


	public static boolean isMainProcess() {
		boolean result = false;
		//判断是否运行在主进程
		ActivityManager am = ((ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
	
		String mainProcessName = activity.getApplicationContext().getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Each of the five methods is reported with value 0, whatever params holds.
	 */
	public static String getSupportedMethods(HashMap<String, String> params) {

		final JSONObject json = new JSONObject();
		try{
			json.put("logout",0);
			json.put("openForum",0);
			json.put("openUserCenter",0);
			json.put("switchUser",0);
			json.put("share",0);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();

	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Meldelix.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		Meldelix.getInstance().onConfigurationChanged(newConfig);
	}

	public static void onDestroy() {
		Meldelix.getInstance().onDestroy();
	}

	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back press, with no key repeat, is considered; true consumes it when
		// exitPop is available, otherwise false leaves the key to the caller.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (Meldelix.getInstance().getMstAccountComp().isMethodSupported("exitPop")) {
				Meldelix.getInstance().getMstAccountComp().exitPop();
				result = true;
			}
		}
		return result;
	}

	public static void onNewIntent(Intent intent) {
		Meldelix.getInstance().onNewIntent(intent);
		// Storing the intent lets later getIntent calls on the activity see the new one.
		activity.setIntent(intent);
	}

	public static void onPause() {
		Meldelix.getInstance().onPause();
		// Pause counts as stopped for push, while both onStart and onResume report started.
		XGPushManager.onActivityStoped(activity);
	}

	public static void onRestart() {
		Meldelix.getInstance().onRestart();
	}

	public static void onResume() {
		Meldelix.getInstance().onResume();
		XGPushManager.onActivityStarted(activity);
	}

	public static void onStart() {
		Meldelix.getInstance().onStart();
		XGPushManager.onActivityStarted(activity);
	}

	public static void onStop() {
		Meldelix.getInstance().onStop();
	}

	public static String getDeviceID() {
		return BasicSDK.getInstance().getDeviceID();
	}
	
	public static String getDeviceInfo()
	{
		return BasicSDK.getInstance().getDeviceInfo();
	}
	
	public static String getClientPlatform(final HashMap<String, String> p)
	{
		// The same constant is returned whatever p holds.
		return "dream";
	}
	
	
	public static void setCallbacker(final SDKCallbacker callbacker) {
		gcb = callbacker;
		SDKCallbackPatch.gcb = callbacker;
	}

    public static void launchCall(String phoneNo) {
    }

	public static String loadUrl(HashMap<String, String> params) {
		// Runs on the calling thread, not the UI thread; Integer.parseInt throws
		// NumberFormatException when "type" is missing or not a number.
		String url = params.get("url");
		int type = Integer.parseInt(params.get("type"));
		BasicSDK.getInstance().loadUrl(activity,url,type);
		return VOID;
	}

	public static String sendUserInfo(final HashMap<String, String> params) {
		// Work is queued on the UI thread, so VOID is returned before the user info is sent.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Meldelix.getInstance().getMstAccountComp().sendUserInfo(params);
				// The role_id value serves as both the push account and the crash-report user id;
				// a null or empty value skips both.
				String account_id = params.get("role_id");
				if(account_id != null && !account_id.isEmpty())
				{
					XGPushManager.registerPush(activity.getApplicationContext(), account_id);
					CrashReport.setUserId(account_id);
				}
				// The crash-report channel is set only when channel_alias is non-empty.
				String channel_alias = params.get("channel_alias");
				if(channel_alias != null && !channel_alias.isEmpty())
					CrashReport.setAppChannel(activity.getApplicationContext(), channel_alias);
			}
		});
		
		return VOID;
	}

	public static String trackEvent(HashMap<String, String> params) {
		return VOID;
	}

	/**
	 * At Init_Invalid it starts Meldelix init; at Init_ed it reports success at once, with an
	 * empty string rather than "{}"; at Init_Ing it does nothing, so a repeat call during init
	 * gets no callback of its own.
	 */
	public static String init(final HashMap<String, String> params) {
		if(initFlag == Init_Invalid)
		{
			initFlag = Init_Ing;
			Meldelix.getInstance().init(new MeldelixCallBacker() {

				@Override
				public void finish(int code, String json) {
					// gcb hears every component result before initFlag changes; init success sets
					// the flag and init failure resets it so a later init call can retry.
					gcb.finish(code, json);
					if (code == SDKCallbacker.SDK_INIT_SUCCESS)
						initFlag = Init_ed;
					else if (code == SDKCallbacker.SDK_INIT_FAIL)
						initFlag = Init_Invalid;
					Log.i("init on init callback","code:"+code);
				}
			});
		}
		else if(initFlag == Init_ed)
		{
			gcb.finish(SDKCallbacker.SDK_INIT_SUCCESS,"");//已初始化过，直接回调初始化成功
		}
		return VOID;
	}

	public static String login(final HashMap<String, String> params) {
		// Like the other account calls, login runs on the UI thread, and its outcome is not part
		// of the returned value.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Meldelix.getInstance().getMstAccountComp().login();
			}
		});
		return VOID;
	}

	public static String logout(final HashMap<String, String> params) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Meldelix.getInstance().getMstAccountComp().logout();
				XGPushManager.registerPush(activity.getApplicationContext(), "*");//注销后以"*"重新注册信鸽推送
			}
		});
		return VOID;
	}

	public static String charge(final HashMap<String, String> params) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Meldelix.getInstance().getMstAccountComp().charge(params);
			}
		});
		return VOID;
	}

	public static String switchUser(final HashMap<String, String> params) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Meldelix.getInstance().getMstAccountComp().switchUser();
			}
		});
		return VOID;
	}

	public static String openForum(final HashMap<String, String> params) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Meldelix.getInstance().getMstAccountComp().openForum();
			}
		});
		return VOID;
	}

	public static String openUserCenter(final HashMap<String, String> params) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Meldelix.getInstance().getMstAccountComp().openUserCenter();
			}
		});
		return VOID;
	}

	public static String getSDKFriendList(final HashMap<String, String> params) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
		return VOID;
	}

	public static String invite(final HashMap<String, String> params) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
		return VOID;
	}

	public static String share(final HashMap<String, String> params) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Meldelix.getInstance().getMstShareComp().share(params);
			}
		});
		return VOID;
	}

	public static void askQuitGame() {
		// Prefers the SDK's exit popup when supported; otherwise a confirm dialog's OK button
		// calls exitGame, and its Cancel button only closes the dialog.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (Meldelix.getInstance().getMstAccountComp().isMethodSupported("exitPop")) {
					Meldelix.getInstance().getMstAccountComp().exitPop();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("退出");
					builder.setMessage("是否退出游戏？");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							exitGame();
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
						}
					});
					builder.show();
				}
			}
		});
	}
	
	private static void exitGame() {
		// The activity is finished first, then this process is killed.
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private static boolean isMethodSupported(String methodName) {
		Log.d("isMethodSupported in", methodName+Meldelix.getInstance().getMstAccountComp().isMethodSupported(methodName));
		return Meldelix.getInstance().getMstAccountComp().isMethodSupported(methodName);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		Meldelix.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
