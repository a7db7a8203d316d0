/*
 * Reported when the count of logs to delete is zero; the constructor only forwards the collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 待删除的日志个数为0
 */
public class NoLogToDeleteException extends CaughtException {

    public NoLogToDeleteException(CrashInfoCollector info) {
        super(info);
    }
}
