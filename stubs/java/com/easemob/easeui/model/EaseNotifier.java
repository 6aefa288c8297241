/*
 * Stand-in for the EaseUI new-message notifier (com.easemob.easeui.model.EaseNotifier).
 * For chat messages that arrive while none of the app's screens is in the foreground, posts a
 * system notification. (The stand-in chat has no server, so in practice none arrive.)
 */
package com.easemob.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.controller.EaseUI;

import java.util.List;

public class EaseNotifier {

    private static final String CHANNEL_ID = "chat";

    private static final int NOTIFICATION_ID = 0x3456;

    public void onNewMsg(EMMessage message) {
        String text = message.getBody() instanceof TextMessageBody
                ? ((TextMessageBody) message.getBody()).getMessage() : "收到一条新消息";
        notify(text);
    }

    public void onNewMesg(List<EMMessage> messages) {
        if (messages.isEmpty()) {
            return;
        }
        notify("收到" + messages.size() + "条新消息");
    }

    /**
     * The EaseUI notifier also vibrates and plays a tone for new messages; this stub only posts
     * the notification, and only while no app screen is in the foreground.
     */
    private void notify(String text) {
        EaseUI ui = EaseUI.getInstance();
        Context context = ui.getContext();
        if (context == null || ui.hasForegroundActivities()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
