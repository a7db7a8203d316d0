/*
 * Tags failures reading configuration; CaughtException turns the collector into the message.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 获取配置失败
 */
public class GetConfigException extends CaughtException {

    public GetConfigException(CrashInfoCollector info) {
        super(info);
    }
}
