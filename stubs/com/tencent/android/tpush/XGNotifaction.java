/*
 * Stand-in for XG push (the push server is not rebuilt): a notification that arrived; doNotify
 * posts it as an Android notification.
 */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * doNotify registers channel "xg" (API level 26 or later) and posts the title and content under
 * id, so reusing an id replaces that notification.
 */
public class XGNotifaction {
	private final Context context;
	private final int id;
	private final String title;
	private final String content;
	private final String customContent;

	public XGNotifaction(Context context, int id, String title, String content, String customContent) {
		this.context = context;
		this.id = id;
		this.title = title;
		this.content = content;
		this.customContent = customContent;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}

	public void doNotify() {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel("xg", "Push", NotificationManager.IMPORTANCE_DEFAULT));
		Notification notification = new Notification.Builder(context, "xg")
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(title)
				.setContentText(content)
				.build();
		manager.notify(id, notification);
	}
}
