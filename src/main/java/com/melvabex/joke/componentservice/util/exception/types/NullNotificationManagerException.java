/*
 * Reported when the notification manager is null; it adds no state and forwards the collector
 * unchanged.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * notificationManage为null
 */
public class NullNotificationManagerException extends CaughtException {

    public NullNotificationManagerException(CrashInfoCollector info) {
        super(info);
    }
}
