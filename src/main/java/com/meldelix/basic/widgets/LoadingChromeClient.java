/*
 * The web page's WebChromeClient: hides the progress dialog once the page has fully loaded.
 */
package com.meldelix.basic.widgets;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class LoadingChromeClient extends WebChromeClient {
	private final MeldelixWebViewActivitySimple activity;

	public LoadingChromeClient(MeldelixWebViewActivitySimple activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100)
			activity.hideProgressDialog();
	}
}
