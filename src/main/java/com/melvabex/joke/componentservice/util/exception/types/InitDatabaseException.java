/*
 * Tags database initialization failures; no extra state, only the forwarded collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 初始化数据库时失败
 */
public class InitDatabaseException extends CaughtException {

    public InitDatabaseException(CrashInfoCollector info) {
        super(info);
    }
}
