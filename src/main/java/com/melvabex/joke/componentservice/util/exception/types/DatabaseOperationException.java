/*
 * Groups database operation failures under one class; the constructor passes the collector
 * straight up.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 操作数据库失败
 */
public class DatabaseOperationException extends CaughtException {

    public DatabaseOperationException(CrashInfoCollector info) {
        super(info);
    }
}
