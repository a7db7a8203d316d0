/*
 * Tags failures saving configuration; CaughtException turns the collector into the message.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 保存配置失败
 */
public class SaveConfigException extends CaughtException {

    public SaveConfigException(CrashInfoCollector info) {
        super(info);
    }
}
