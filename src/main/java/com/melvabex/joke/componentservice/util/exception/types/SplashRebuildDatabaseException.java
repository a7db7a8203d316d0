/*
 * Reported when a splash-screen error leads to rebuilding the database; the message comes from the
 * collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 启动欢迎界面时报错而重建数据库
 */
public class SplashRebuildDatabaseException extends CaughtException {

    public SplashRebuildDatabaseException(CrashInfoCollector info) {
        super(info);
    }
}
