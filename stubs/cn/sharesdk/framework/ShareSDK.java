/*
 * Replacement for ShareSDK (not served): keeps the app key, the timeouts and each platform's
 * developer settings, and gives the platforms that share through their apps on this device.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {
	private static Context context;
	static String appKey;
	static int connTimeout;
	static int readTimeout;
	private static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<String, HashMap<String, Object>>();

	public static void initSDK(Context context, String appKey) {
		ShareSDK.context = context;
		ShareSDK.appKey = appKey;
	}

	public static void setConnTimeout(int timeout) {
		connTimeout = timeout;
	}

	public static void setReadTimeout(int timeout) {
		readTimeout = timeout;
	}

	public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
		devInfos.put(name, devInfo);
	}

	/** The platform of that name, with its developer settings; null for an unknown name. */
	public static Platform getPlatform(String name) {
		Platform platform = null;
		if (SinaWeibo.NAME.equals(name))
			platform = new SinaWeibo(context);
		else if (Wechat.NAME.equals(name))
			platform = new Wechat(context);
		else if (WechatMoments.NAME.equals(name))
			platform = new WechatMoments(context);
		if (platform != null)
			platform.devInfo = devInfos.get(name);
		return platform;
	}
}
