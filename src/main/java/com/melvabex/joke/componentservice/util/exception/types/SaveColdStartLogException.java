/*
 * Tags failures saving the cold-start log; the constructor forwards the collector to
 * CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 保存冷启动app日志失败
 */
public class SaveColdStartLogException extends CaughtException {

    public SaveColdStartLogException(CrashInfoCollector info) {
        super(info);
    }
}
