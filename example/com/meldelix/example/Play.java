/*
 * Example start: Robolectric hosts the game. It launches GameActivity, then makes the game's calls
 * given in the system property "calls", separated by ';', running the main looper after each and
 * printing every callback, returned string, log line, started activity, dialog and finished
 * activity. The device gets a random Android id.
 * A call is an SDKUtils method with key=value parameters, or one of the host's own acts:
 *   pause, resume, stop, restart, start, destroy  the game activity's lifecycle
 *   back                                          the back key on the top activity
 *   click <text or view class>                    a click in the shown dialog or top activity
 *   install <package>                             an app installed on this device
 *   set <key>=<value>, unset <key>                a system property (bdgamesdk.account)
 *   loaded                                        the web page has finished loading
 */
package com.meldelix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meldelix.basic.widgets.MeldelixWebViewActivitySimple;
import com.utils.core.SDKUtils;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Random;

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
public class Play {
	private final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<ActivityController<? extends Activity>>();
	private Dialog dialog;

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				Long.toHexString(new Random().nextLong()));
		shown.push(Robolectric.buildActivity(GameActivity.class).setup());
		report();
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			if (words[0].isEmpty())
				continue;
			if (shown.isEmpty()) {
				System.out.println("the game has ended");
				return;
			}
			System.out.println("> " + call.trim());
			run(words);
			report();
		}
	}

	private void run(String[] words) throws Exception {
		Activity top = shown.peek().get();
		String rest = String.join(" ", Arrays.asList(words).subList(1, words.length));
		switch (words[0]) {
		case "back":
			System.out.println("back handled: " + top.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			return;
		case "click":
			View view = dialog != null ? find(dialog.getWindow().getDecorView(), rest) : null;
			view = view != null ? view : find(top.getWindow().getDecorView(), rest);
			System.out.println(view == null ? "nothing shows " + rest : "clicked " + rest + ": " + view.performClick());
			return;
		case "install":
			PackageInfo info = new PackageInfo();
			info.packageName = rest;
			shadowOf(top.getPackageManager()).installPackage(info);
			return;
		case "set":
			String[] setting = rest.split("=", 2);
			System.setProperty(setting[0], setting.length > 1 ? setting[1] : "");
			return;
		case "unset":
			System.clearProperty(rest);
			return;
		case "loaded":
			WebView web = (WebView) find(top.getWindow().getDecorView(), "WebView");
			shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		for (int i = 1; i < words.length; i++) {
			String[] kv = words[i].split("=", 2);
			params.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		for (Method method : SDKUtils.class.getMethods()) {
			if (method.getName().equals(words[0]) && method.getParameterCount() == 0) {
				System.out.println(words[0] + " returned " + method.invoke(null));
				return;
			} else if (method.getName().equals(words[0]) && Arrays.equals(method.getParameterTypes(), new Class<?>[] { HashMap.class })) {
				System.out.println(words[0] + " returned " + method.invoke(null, params));
				return;
			}
		}
		shown.peek().getClass().getMethod(words[0]).invoke(shown.peek());
	}

	private void report() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("started " + next + " " + next.getExtras());
			if (next.getComponent() != null && next.getComponent().getClassName().equals(MeldelixWebViewActivitySimple.class.getName())) {
				shown.push(Robolectric.buildActivity(MeldelixWebViewActivitySimple.class, next).setup());
				View close = find(shown.peek().get().getWindow().getDecorView(), "ImageButton");
				int image = shadowOf(close.getBackground()).getCreatedFromResId();
				System.out.println("the page shows its close button as " + close.getResources().getResourceName(image));
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		if (dialog != null && !dialog.isShowing()) {
			System.out.println("dialog closed");
			dialog = null;
		}
		Dialog latest = ShadowDialog.getLatestDialog();
		if (latest != null && latest != dialog && latest.isShowing()) {
			dialog = latest;
			System.out.println("dialog: " + shadowOf((AlertDialog) latest).getTitle() + " / " + shadowOf((AlertDialog) latest).getMessage());
		}
		while (!shown.isEmpty() && shown.peek().get().isFinishing())
			System.out.println(shown.pop().get().getClass().getSimpleName() + " finished");
		if (ShadowProcess.wasKilled(android.os.Process.myPid()))
			System.out.println("process killed");
	}

	/** The first view under view whose text or class simple name is what. */
	public static View find(View view, String what) {
		if (view.getClass().getSimpleName().equals(what)
				|| (view instanceof TextView && what.equals(((TextView) view).getText().toString())))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), what);
			if (found != null)
				return found;
		}
		return null;
	}
}
