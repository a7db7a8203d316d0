/*
 * Reported when rebuilding every table fails after database initialization has already failed; it
 * only forwards the collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 初始化数据库失败后,重建所有数据库表时失败
 */
public class RebuildAllTablesException extends CaughtException {

    public RebuildAllTablesException(CrashInfoCollector info) {
        super(info);
    }
}
