/*
 * Reports whether the user lets this app post notifications.
 */
package com.melvabex.joke.baselibrary.utils;

import android.app.Activity;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification helpers.
 */
public class NotificationUtils {

    /**
     * Whether the user allows this app's notifications.
     */
    public static boolean areNotificationsEnabled(Activity activity) {
        // NotificationManagerCompat answers on every API level, not only where NotificationManager
        // has the call.
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }
}
