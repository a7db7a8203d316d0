/*
 * Shows a download's state in one notification slot: progress updates, then a completed or failed
 * message replacing it. The constructor creates the notification channel on API 26 and up, each
 * show method builds a notification through builder and posts it under one fixed id, and builder
 * sets the icon, the title, the text and alert-once on every notification.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * One notification on its own channel showing a download's progress, then its end.
 */
public class UpgradeNotification {

    /**
     * One fixed id, so each notify replaces the previous notification instead of adding one.
     */
    private static final int NOTIFICATION_ID = 0x7570;

    private final Context context;
    private final String channelId;
    private final int icon;
    private final NotificationManager manager;

    public UpgradeNotification(Context context, String channelId, String channelName, int icon) {
        // Keeps the application context, so the object does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.icon = icon;
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance: progress updates make no sound.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void showProgress(int percent) {
        // A determinate bar with max 100 shows the percent; ongoing keeps the user from swiping it
        // away mid-download.
        manager.notify(NOTIFICATION_ID, builder("正在下载新版本", percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true)
                .build());
    }

    public void showComplete() {
        // Replaces the ongoing progress notification under the same id; auto-cancel removes it
        // when tapped.
        manager.notify(NOTIFICATION_ID, builder("新版本下载完成", "请安装新版本")
                .setAutoCancel(true)
                .build());
    }

    public void showFailed() {
        manager.notify(NOTIFICATION_ID, builder("新版本下载失败", "请稍后重试")
                .setAutoCancel(true)
                .build());
    }

    private NotificationCompat.Builder builder(String title, String text) {
        // Only-alert-once keeps repeated updates under the same id from sounding or vibrating
        // again.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true);
    }
}
