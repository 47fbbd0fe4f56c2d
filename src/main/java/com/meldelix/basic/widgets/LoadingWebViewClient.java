/*
 * The web page's WebViewClient: links open in the same WebView, and the progress dialog is hidden
 * when a page has finished loading.
 */
package com.meldelix.basic.widgets;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LoadingWebViewClient extends WebViewClient {
	private final MeldelixWebViewActivitySimple activity;

	public LoadingWebViewClient(MeldelixWebViewActivitySimple activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideProgressDialog();
	}
}
