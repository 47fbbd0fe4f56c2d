/*
 * Replacement for ShareSDK (not served): a platform shares by handing the title, text, url and
 * image to its app on this device with an Android share intent, then answers onComplete; where the
 * app is not installed it answers onError with appMissing().
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;

public abstract class Platform {
	public static final int ACTION_SHARE = 9;
	protected final Context context;
	private final String name;
	private final String appPackage;
	HashMap<String, Object> devInfo;
	private PlatformActionListener listener;

	protected Platform(Context context, String name, String appPackage) {
		this.context = context;
		this.name = name;
		this.appPackage = appPackage;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	protected Throwable appMissing() {
		return new IllegalStateException(appPackage + " is not installed");
	}

	/**
	 * This stub calls the listener on the caller's thread as soon as the app's share screen has
	 * been started, so onComplete says only that the intent went out; ShareSDK itself calls back
	 * on a worker thread once the share has ended.
	 */
	public void share(ShareParams sp) {
		try {
			context.getPackageManager().getPackageInfo(appPackage, 0);
		} catch (PackageManager.NameNotFoundException e) {
			listener.onError(this, ACTION_SHARE, appMissing());
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(appPackage);
		intent.putExtra(Intent.EXTRA_SUBJECT, sp.title);
		intent.putExtra(Intent.EXTRA_TEXT, sp.url == null ? sp.text : sp.text + " " + sp.url);
		Uri image = sp.imageUrl != null ? Uri.parse(sp.imageUrl)
				: sp.imagePath != null ? Uri.fromFile(new File(sp.imagePath)) : null;
		if (image != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, image);
		} else {
			intent.setType("text/plain");
		}
		context.startActivity(intent);
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("package", appPackage);
		listener.onComplete(this, ACTION_SHARE, data);
	}

	@Override
	public String toString() {
		return name;
	}

	public static class ShareParams {
		String title;
		String text;
		String url;
		String imageUrl;
		String imagePath;
		String extInfo;
		int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setExtInfo(String extInfo) {
			this.extInfo = extInfo;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
