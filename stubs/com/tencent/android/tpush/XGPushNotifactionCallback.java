/* Stand-in for XG push (the push server is not rebuilt): hears each arriving notification. */
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
	void handleNotify(XGNotifaction notifaction);
}
