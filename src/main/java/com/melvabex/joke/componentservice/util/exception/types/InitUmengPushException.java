/*
 * Tags push-service initialization failures; the constructor hands the collector to
 * CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 初始化友盟推送失败
 */
public class InitUmengPushException extends CaughtException {

    public InitUmengPushException(CrashInfoCollector info) {
        super(info);
    }
}
