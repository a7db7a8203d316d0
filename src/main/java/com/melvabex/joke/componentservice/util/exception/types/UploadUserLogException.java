/*
 * Marks a failed upload of the user log. The constructor hands the collected crash info straight
 * to CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 上传用户日志失败
 */
public class UploadUserLogException extends CaughtException {

    public UploadUserLogException(CrashInfoCollector info) {
        super(info);
    }
}
