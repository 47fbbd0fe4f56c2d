/*
 * Robolectric tests that drive SDKUtils' static calls through a real GameActivity and read the
 * results from GameActivity.heard, the Android log, shown dialogs, started activities and the
 * process-kill record. SDKUtils' initFlag and BDGameSDK's payResult are static, so @Before resets
 * both through reflection before each test. The same step sets the account property that login
 * reads. Each result is read through last(), which idles the main looper first so that callbacks
 * posted there have arrived. A test normally calls start() first, because that setup is what runs
 * SDK init.
 */
package com.utils.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.meldelix.basic.widgets.MeldelixWebViewActivitySimple;
import com.meldelix.basicsdk.R;
import com.meldelix.core.Meldelix;
import com.meldelix.example.GameActivity;
import com.meldelix.example.Play;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilsTest {
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@Before
	public void newProcess() throws Exception {
		// -30 is the value under which charge answers 9 (failure), as
		// chargeIsUnpaidUnlessBillingSaysPaid shows; that test switches it to 0 to get a success.
		stubField("payResult").setInt(null, -30);
		Field initFlag = SDKUtils.class.getDeclaredField("initFlag");
		initFlag.setAccessible(true);
		// Resetting to Init_Invalid makes start() go through a full init. Without it, a flag left
		// by an earlier test could give the repeated-init answer instead.
		initFlag.setInt(null, SDKUtils.Init_Invalid);
		// login reads this property: "alice" gives a success with that account, an empty value
		// gives 3, and no property gives 4.
		System.setProperty("bdgamesdk.account", "alice");
	}

	@After
	public void clearAccount() {
		// Cleared so that a value set here, or changed by a test, does not reach the next test.
		System.clearProperty("bdgamesdk.account");
	}

	/**
	 * Opens a private static field of BDGameSDK; get(null) and setInt(null, …) then read or write
	 * it.
	 */
	private static Field stubField(String name) throws Exception {
		Field field = BDGameSDK.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private void start() {
		// setup() runs create, start and resume, so GameActivity.onCreate sets the callbacker and
		// hands the activity to the SDK.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Throws IndexOutOfBoundsException when nothing has been heard, which fails the test rather
	 * than returning a stale value.
	 */
	private String last() {
		idle();
		return game.heard.get(game.heard.size() - 1);
	}

	/**
	 * Takes alternating keys and values, e.g. params("a", "1", "b", "2") gives {a=1, b=2}. An odd
	 * count throws on the missing value.
	 */
	private static HashMap<String, String> params(String... keyValues) {
		HashMap<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2)
			params.put(keyValues[i], keyValues[i + 1]);
		return params;
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void startUpInitsOnceAndRepeatsAnswerAtOnce() {
		start();
		// The first entry is code 0 with the version payload from initSuccess.
		assertEquals("0 {\"version_text\":\"1.0\",\"version_code\":\"1\"}", game.heard.get(0));
		SDKUtils.login(params());
		assertTrue(last().startsWith("2 "));
		SDKUtils.init(params());
		// A second init answers at once with code 0 and an empty payload, which is why the entry
		// is just "0 ".
		assertEquals("0 ", last());
	}

	@Test
	public void startUpFailsWithoutAppKey() {
		// Because getCompConfig returns the shared map, this empty AppKey is what start() then
		// sees, so init answers 1.
		Meldelix.getInstance().getCompConfig("Baidu").put("AppKey", "");
		start();
		assertEquals("1 {}", last());
	}

	@Test
	public void loginAnswersAccountFailureOrCancel() throws Exception {
		start();
		SDKUtils.login(params());
		// substring(2) strips the one-digit code and its space, "2 ", to leave the JSON.
		JSONObject login = new JSONObject(last().substring(2));
		assertEquals("alice", login.getString("account_id"));
		assertEquals("alice", login.getString("account_name"));
		assertEquals(BDGameSDK.getLoginAccessToken(), login.getString("account_token"));
		assertEquals("alice", new JSONObject(login.getString("origin_data")).getString("UID"));
		// After a successful login a view with the text "Switch account" is shown in the game
		// window.
		assertTrue(Play.find(game.getWindow().getDecorView(), "Switch account").isShown());
		System.setProperty("bdgamesdk.account", "");
		SDKUtils.login(params());
		assertEquals("3 {}", last());
		System.clearProperty("bdgamesdk.account");
		SDKUtils.login(params());
		assertEquals("4 {}", last());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void floatingViewSwitchesAccountAndSessionEndLogsOut() throws Exception {
		start();
		SDKUtils.login(params());
		idle();
		System.setProperty("bdgamesdk.account", "bob");
		Play.find(game.getWindow().getDecorView(), "Switch account").performClick();
		// Switch success is code 12, two digits, so three characters are cut here.
		assertEquals("bob", new JSONObject(last().substring(3)).getString("account_id"));
		assertTrue(last().startsWith("12 "));
		((IResponse<Void>) stubField("sessionInvalidListener").get(null)).onResponse(0, "", null);
		assertEquals("5 {}", last());
	}

	@Test
	public void logoutReRegistersPushForAll() {
		start();
		SDKUtils.login(params());
		assertTrue(last().startsWith("2 "));
		SDKUtils.logout(params());
		assertEquals("5 {}", last());
		assertNull(Play.find(game.getWindow().getDecorView(), "Switch account"));
		// After logout, push is registered again with "*", as logged under the XGPush tag.
		assertTrue(logs("XGPush").contains("registerPush *"));
	}

	@Test
	public void chargeIsUnpaidUnlessBillingSaysPaid() throws Exception {
		start();
		HashMap<String, String> order = params("bill_id", "B1", "product_name", "Gems", "cash", "600");
		// payResult still holds -30 from @Before, so this first charge reports failure.
		SDKUtils.charge(order);
		assertEquals("9 {}", last());
		stubField("payResult").setInt(null, 0);
		SDKUtils.charge(order);
		assertEquals("8 {\"bill_id\":\"B1\"}", last());
	}

	@Test
	public void shareGoesToInstalledAppsAndPromptsForWechat() {
		start();
		// With no target app installed, this share type fails without a dialog. sessionShare also
		// fails, but shows a prompt naming the missing app.
		SDKUtils.share(params("type", "sinaShare", "message", "hi"));
		assertEquals("15 {}", last());
		assertNull(ShadowDialog.getLatestDialog());
		SDKUtils.share(params("type", "sessionShare", "message", "hi"));
		assertEquals("15 {}", last());
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("微信"));
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(game.getPackageManager()).installPackage(wechat);
		// Once com.tencent.mm is installed, the share succeeds. The started intent targets that
		// package, joins message and url with a space, and turns imageUrl into a file: URI.
		SDKUtils.share(params("type", "moments", "title", "T", "message", "hi", "url", "http://localhost/", "imageUrl", "/sdcard/a.png"));
		assertEquals("14 {}", last());
		Intent sent = shadowOf(game).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("hi http://localhost/", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("file:///sdcard/a.png", sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	@Test
	public void userInfoReachesPushAndCrashReports() {
		start();
		SDKUtils.sendUserInfo(params("role_id", "R1", "channel_alias", "web"));
		idle();
		assertTrue(logs("XGPush").contains("registerPush R1"));
		assertEquals("R1", CrashReport.getUserId());
		assertEquals("web", CrashReport.getAppChannel());
	}

	private MeldelixWebViewActivitySimple page(String type) {
		SDKUtils.loadUrl(params("url", "http://localhost/a", "type", type));
		Intent next = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(MeldelixWebViewActivitySimple.class, next).setup().get();
	}

	@Test
	public void webPageFullOrBoxedWithCloseBackAndProgress() {
		start();
		MeldelixWebViewActivitySimple full = page("0");
		// The view path is content → root → child 0, the page frame. For type "0" that frame
		// matches the parent's width.
		ViewGroup root = (ViewGroup) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getChildAt(0).getLayoutParams().width);
		WebView web = (WebView) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
		assertEquals("http://localhost/a", web.getUrl());
		// The progress dialog shows while loading and is hidden by onPageFinished.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		full.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(full.isFinishing());
		// With two history entries, the first back key goes back in the page and is consumed. The
		// next back key finishes the activity.
		shadowOf(web).pushEntryToHistory("http://localhost/a");
		shadowOf(web).pushEntryToHistory("http://localhost/b");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(full.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(full.isFinishing());
		full.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(full.isFinishing());

		MeldelixWebViewActivitySimple boxed = page("1");
		root = (ViewGroup) ((ViewGroup) boxed.findViewById(android.R.id.content)).getChildAt(0);
		// For type "1" the frame is 80 pixels narrower than the display.
		assertEquals(boxed.getWindowManager().getDefaultDisplay().getWidth() - 80, root.getChildAt(0).getLayoutParams().width);
		ImageButton close = (ImageButton) ((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getChildAt(0);
		assertEquals(R.drawable.mst_exit, shadowOf(close.getBackground()).getCreatedFromResId());
		close.performClick();
		assertTrue(boxed.isFinishing());
	}

	@Test
	public void quitByBackKeyOrAskThroughBaiduExit() {
		start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A repeated back press (repeat count 1) is not handled and does not quit. A first press
		// is handled, finishes the game and kills the process.
		assertFalse(SDKUtils.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 0, 1)));
		assertFalse(game.isFinishing());
		assertTrue(SDKUtils.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		idle();
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// Clearing the kill record lets askQuitGame's own kill be seen separately.
		ShadowProcess.clearKilledProcesses();
		SDKUtils.askQuitGame();
		idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void deviceProcessAndPlatformQueries() throws Exception {
		start();
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
		assertEquals("abc123", SDKUtils.getDeviceID());
		JSONObject info = new JSONObject(SDKUtils.getDeviceInfo());
		assertEquals("abc123", info.getString("device_id"));
		assertEquals(Build.MODEL, info.getString("model"));
		assertEquals(game.getResources().getDisplayMetrics().widthPixels, info.getInt("screen_width"));
		assertTrue(SDKUtils.isMainProcess());
		// getRunTimePackageNames lists the game's own package with the value 0.
		assertEquals(0, new JSONObject(SDKUtils.getRunTimePackageNames()).getInt(game.getPackageName()));
		assertEquals(5, new JSONObject(SDKUtils.getSupportedMethods(params())).length());
		assertEquals("dream", SDKUtils.getClientPlatform(params()));
	}

	@Test
	public void lifecycleReachesComponentsAndPush() {
		start();
		// Driving the lifecycle through the controller sends every step through GameActivity's
		// overrides, and from there to SDKUtils.
		controller.pause().stop().restart().start().resume().newIntent(new Intent());
		SDKUtils.onActivityResult(1, 0, null);
		SDKUtils.onConfigurationChanged(new Configuration());
		SDKUtils.onRequestPermissionsResult(1, new String[0], new int[0]);
		controller.pause().stop().destroy();
		idle();
		List<String> logs = logs("Meldelix");
		for (String hook : new String[] { "onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
				"onActivityResult", "onConfigurationChanged", "onRequestPermissionsResult", "onDestroy" }) {
			// MeldelixComp.hook logs the component name, a space, then the hook name, so each hook
			// must appear once for each component.
			assertTrue(hook, logs.contains("Baidu " + hook));
			assertTrue(hook, logs.contains("ShareSDK " + hook));
		}
		assertTrue(logs("XGPush").contains("onActivityStoped GameActivity"));
	}

	@Test
	public void accountBaseAnswersWhatBaiduLacks() {
		start();
		// The account component does not declare switchUser, so the base answers 13 with an empty
		// payload.
		SDKUtils.switchUser(params());
		assertEquals("13 {}", last());
		SDKUtils.openForum(params());
		SDKUtils.openUserCenter(params());
		idle();
		// openForum and openUserCenter only log that they are not supported; nothing is heard.
		assertTrue(logs("Meldelix").contains("Baidu openForum is not supported"));
		assertTrue(logs("Meldelix").contains("Baidu openUserCenter is not supported"));
	}
}
