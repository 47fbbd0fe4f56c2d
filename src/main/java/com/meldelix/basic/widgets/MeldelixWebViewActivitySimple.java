/*
 * Shows one web page in a WebView with a close button above it, either filling the screen or in a
 * centered box, depending on the extras the activity is started with. onCreate reads the "type"
 * and "url" extras and builds a RelativeLayout root. The root holds a vertical LinearLayout made
 * of a top bar and the WebView. onCreate then starts loading the page and shows a progress dialog.
 * The show and hide helpers check for null and for the dialog's current state. The back key walks
 * back through the WebView history before the activity closes.
 */
package com.meldelix.basic.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meldelix.basic.core.BasicSDK;
import com.meldelix.basic.core.BasicLog;
import com.meldelix.basicsdk.R;

@SuppressLint("SetJavaScriptEnabled")
public class MeldelixWebViewActivitySimple extends Activity {
    private WebView webView;
    private ProgressDialog progressDialog;
    private RelativeLayout root;

    /**
     * Shows the dialog only if it exists and is not already visible, so repeated calls do nothing.
     */
    public void showProgressDialog() {
		if (this.progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Dismisses only a dialog that is visible, so calling this before onCreate, or twice, does
	 * nothing.
	 */
	public void hideProgressDialog() {
		if (this.progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收传入的参数
        Bundle extras = getIntent().getExtras();
        // type defaults to 0 when the extra is absent. getExtras() is dereferenced directly, so
        // the activity must be started with extras.
        final int type = extras.getInt("type",0);
        final String url = extras.getString("url");
        BasicLog.d("type:"+type);
        BasicLog.d("url:"+url);
        this.setRequestedOrientation(BasicSDK.orientation);
        this.root = new RelativeLayout(this);
        setContentView(root, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
        //获得屏幕宽、高
        int width = getWindowManager().getDefaultDisplay().getWidth();
	    // Screen size in pixels, used only to size the panel when type is not 0.
	    int height = getWindowManager().getDefaultDisplay().getHeight();
	    //初始化Webview
        webView = new WebView(this);
        //初始化加载等待画面
        this.progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("loading. please wait…");
        LinearLayout linearPanel = new LinearLayout(this);
        linearPanel.setOrientation(LinearLayout.VERTICAL);
        //添加关闭按鈕并设置样式
        RelativeLayout topBar = new RelativeLayout(this);
        RelativeLayout.LayoutParams panelParams = null;
		// Type 0 makes the panel fill the root. Any other value gives a box 80 px narrower and 200
		// px shorter than the screen, centered both ways. For example, a 1080x1920 screen gives a
		// 1000x1720 panel.
		switch (type) {
			case 0:
				panelParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				break;
			default:
				panelParams= new RelativeLayout.LayoutParams(width-80, height-200);
				panelParams.addRule(RelativeLayout.CENTER_VERTICAL);
		        panelParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				break;
		}
		this.root.addView(linearPanel, panelParams);
		ImageButton backImageButton = new ImageButton(this);
		// The top bar wraps the close button and sits above the WebView, which takes the rest of
		// the panel.
		linearPanel.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearPanel.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		topBar.addView(backImageButton, closeParams);
		backImageButton.setBackgroundResource(R.drawable.mst_exit);
		backImageButton.setOnClickListener(new CloseButtonListener(this));
        //设置Web视图
		webView.getSettings().setJavaScriptEnabled(true);
		// Both clients are given this activity and are attached before loadUrl, so the first page
		// load's events reach them.
		webView.setWebChromeClient(new LoadingChromeClient(this));
		webView.setWebViewClient(new LoadingWebViewClient(this));
		webView.loadUrl(url);
        //display the progress dialog
		showProgressDialog();
    }
    /**
     * 重新定义设备默认事件(这里是返回键)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back with WebView history goes back one page and consumes the event. Back without history
        // finishes the activity; every key other than back gets the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        }else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
