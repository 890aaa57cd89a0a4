/*
 * Handles pass-through push messages. The message content is saved through PushPreference. A
 * notification is then posted, and tapping it opens NotificationActivity with the extra
 * notify=true, where the saved content can be read back. On API 26 and above a "push" channel is
 * created first, because a notification without a channel is not shown there.
 */
package com.app.choumei.hairstyle.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.app.choumei.hairstyle.util.PushPreference;
import com.app.choumei.hairstyle.view.NotificationActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送: 透传消息存起来, 并发一条通知, 点击后由 NotificationActivity 处理
 */
public class XiaoMiPushReceiver extends PushMessageReceiver {

	/** Id of the notification; NotificationActivity cancels it. */
	public static int count;

	private static final String CHANNEL = "push";

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		// Saved before the notification, so the content is already stored when the user taps it; a
		// newer message overwrites the older one.
		PushPreference.savePushContent(context, message.getContent());

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, NotificationActivity.class);
		intent.putExtra("notify", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// count is both the PendingIntent request code and the notification id. With
		// FLAG_UPDATE_CURRENT, a later message under the same count updates the existing
		// PendingIntent's extras and replaces that notification. FLAG_IMMUTABLE is required when
		// targeting API 31 and above.
		PendingIntent pending = PendingIntent.getActivity(context, count, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel that already exists changes nothing, so this may run on every
			// message.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		// Auto-cancel removes the notification when it is tapped.
		builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle("臭美")
				.setContentText("您有一条新消息").setContentIntent(pending).setAutoCancel(true);
		manager.notify(count, builder.build());
	}
}
