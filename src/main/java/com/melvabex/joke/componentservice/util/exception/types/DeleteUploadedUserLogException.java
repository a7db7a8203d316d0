/*
 * Tags failed deletion of user logs already uploaded; the collector goes unchanged to
 * CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 删除已上传成功的用户日志失败
 */
public class DeleteUploadedUserLogException extends CaughtException {

    public DeleteUploadedUserLogException(CrashInfoCollector info) {
        super(info);
    }
}
