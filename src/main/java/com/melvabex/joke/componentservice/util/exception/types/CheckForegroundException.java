/*
 * Tags failures of the foreground check; the message is built by CaughtException from the
 * collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 检查是否在前台失败
 */
public class CheckForegroundException extends CaughtException {

    public CheckForegroundException(CrashInfoCollector info) {
        super(info);
    }
}
