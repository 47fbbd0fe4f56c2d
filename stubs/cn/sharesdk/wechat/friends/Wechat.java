/*
 * Replacement for ShareSDK (not served): a WeChat chat, shared through the WeChat app; where it
 * is missing the error is a WechatClientNotExistException.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		this(context, NAME);
	}

	protected Wechat(Context context, String name) {
		super(context, name, "com.tencent.mm");
	}

	@Override
	protected Throwable appMissing() {
		return new WechatClientNotExistException();
	}

	public static class WechatClientNotExistException extends Exception {
	}
}
