/*
 * The Meldelix core: one instance holds the game activity, the account component (Baidu) and the
 * share component (ShareSDK), creates them once the config is loaded and passes the game's calls
 * and lifecycle on to both.
 */
package com.meldelix.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meldelix.components.BaiduComponent;
import com.meldelix.components.ShareSDKComponent;

import java.util.HashMap;

public class Meldelix {
	/**
	 * Created eagerly and shared: MeldelixComp's static mst holds this same object, so the
	 * components and SDKUtils all see one gameAct.
	 */
	private static final Meldelix instance = new Meldelix();
	/**
	 * gameAct stays null until onCreate runs. getDeviceID, getDeviceInfo and exitGame dereference
	 * it, so they need onCreate first.
	 */
	public Activity gameAct;
	private MeldelixAccountComp accountComp;
	private MeldelixShareComp shareComp;

	public static Meldelix getInstance() {
		return instance;
	}

	/**
	 * This is the map MeldelixConfig keeps for the component, so a change made to it is seen by
	 * anyone who later asks for the same name. The test empties AppKey this way. For a name with
	 * no entry, the result is a fresh map that is not stored, so writes to it are lost.
	 */
	public HashMap<String, String> getCompConfig(String compName) {
		return MeldelixConfig.getCompConfig(compName);
	}

	public MeldelixAccountComp getMstAccountComp() {
		return accountComp;
	}

	public MeldelixShareComp getMstShareComp() {
		return shareComp;
	}

	/**
	 * A new array is built from the current fields on each call. Before initApp both entries are
	 * null, and any forward would throw a NullPointerException. The account component is always
	 * reached before the share one.
	 */
	private MeldelixComp[] comps() {
		return new MeldelixComp[] { accountComp, shareComp };
	}

	/**
	 * Each call replaces both components with new ones, which drops any mcb set by an earlier
	 * init.
	 */
	public void initApp(Application app) {
		accountComp = new BaiduComponent();
		shareComp = new ShareSDKComponent();
		for (MeldelixComp comp : comps())
			comp.initApp(app);
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		gameAct = activity;
		for (MeldelixComp comp : comps())
			comp.onCreate(savedInstanceState);
	}

	/**
	 * mcb is assigned before init is called, so a component that reports from inside its init
	 * already has a target for report.
	 */
	public void init(MeldelixCallBacker callback) {
		for (MeldelixComp comp : comps()) {
			comp.mcb = callback;
			comp.init(callback);
		}
	}

	/**
	 * finish comes before killProcess so that the activity is marked finishing. The tests check
	 * both the finishing flag and the kill.
	 */
	public void exitGame() {
		gameAct.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (MeldelixComp comp : comps())
			comp.onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		for (MeldelixComp comp : comps())
			comp.onConfigurationChanged(newConfig);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (MeldelixComp comp : comps())
			comp.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void onNewIntent(Intent intent) {
		for (MeldelixComp comp : comps())
			comp.onNewIntent(intent);
	}

	public void onStart() {
		for (MeldelixComp comp : comps())
			comp.onStart();
	}

	public void onRestart() {
		for (MeldelixComp comp : comps())
			comp.onRestart();
	}

	public void onResume() {
		for (MeldelixComp comp : comps())
			comp.onResume();
	}

	public void onPause() {
		for (MeldelixComp comp : comps())
			comp.onPause();
	}

	public void onStop() {
		for (MeldelixComp comp : comps())
			comp.onStop();
	}

	public void onDestroy() {
		for (MeldelixComp comp : comps())
			comp.onDestroy();
	}
}
