/*
 * What the account and share components share: the Meldelix instance mst, the callbacker mcb that
 * Meldelix.init hands on, a name, a version and the component's settings, and the lifecycle hooks,
 * which log by default. report sends a code with its JSON through mcb.
 */
package com.meldelix.core;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meldelix.utils.MeldelixLog;

import java.util.HashMap;

public abstract class MeldelixComp {
	protected static Meldelix mst = Meldelix.getInstance();
	protected MeldelixCallBacker mcb;
	private String compName;
	private String compVersion;
	private HashMap<String, String> cfg;

	protected void setCompName(String compName) {
		this.compName = compName;
	}

	protected void setCompVersion(String compVersion) {
		this.compVersion = compVersion;
	}

	protected void setCfg(HashMap<String, String> cfg) {
		this.cfg = cfg;
	}

	protected String getCfg(String key) {
		return cfg.get(key);
	}

	protected void report(int code, String json) {
		MeldelixLog.d(compName + " " + compVersion + " result " + code + " " + json);
		mcb.finish(code, json);
	}

	protected void hook(String name) {
		MeldelixLog.d(compName + " " + name);
	}

	public void initApp(Application app) {
		hook("initApp");
	}

	public void onCreate(Bundle savedInstanceState) {
		hook("onCreate");
	}

	public void init(MeldelixCallBacker callback) {
		hook("init");
	}

	public void onStart() {
		hook("onStart");
	}

	public void onRestart() {
		hook("onRestart");
	}

	public void onResume() {
		hook("onResume");
	}

	public void onPause() {
		hook("onPause");
	}

	public void onStop() {
		hook("onStop");
	}

	public void onDestroy() {
		hook("onDestroy");
	}

	public void onNewIntent(Intent intent) {
		hook("onNewIntent");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		hook("onActivityResult");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		hook("onConfigurationChanged");
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		hook("onRequestPermissionsResult");
	}
}
