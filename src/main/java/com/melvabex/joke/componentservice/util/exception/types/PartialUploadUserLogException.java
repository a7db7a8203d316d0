/*
 * Reported when only part of a user-log upload succeeds; the message is built from the collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 上传用户日志部分失败
 */
public class PartialUploadUserLogException extends CaughtException {

    public PartialUploadUserLogException(CrashInfoCollector info) {
        super(info);
    }
}
