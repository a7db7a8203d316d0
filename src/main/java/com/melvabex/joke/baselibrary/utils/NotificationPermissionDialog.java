/*
 * Builds a dialog asking the user to allow notifications, whose positive button opens the
 * notification settings for this app. Intents differ by version: API 26 and up opens the app's
 * notification page, older versions open the app's details page.
 */
package com.melvabex.joke.baselibrary.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to turn on notifications; the positive button opens the app's notification
 * settings.
 */
public class NotificationPermissionDialog {
    private final AlertDialog dialog;

    public NotificationPermissionDialog(final Activity activity) {
        // Built once and tied to the constructor's activity; show() only displays it.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("通知权限未开启，无法接收推送消息，是否前往设置开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        activity.startActivity(getNotificationSettingsIntent(activity));
                    }
                })
                .create();
    }

    public void show(Activity activity) {
        // Skips a finishing activity, whose window can no longer take a dialog.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    private static Intent getNotificationSettingsIntent(Activity activity) {
        Intent intent;
        // From API 26 the per-app notification page exists and takes the package as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Older versions open the app details page for the uri "package:" followed by the
            // package name.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        return intent;
    }
}
