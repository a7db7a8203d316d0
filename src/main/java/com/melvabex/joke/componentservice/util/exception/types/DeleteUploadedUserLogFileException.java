/*
 * Same kind as DeleteUploadedUserLogException but for the file-stored logs; it only forwards the
 * collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 删除已上传成功的用户日志失败[在文件中]
 */
public class DeleteUploadedUserLogFileException extends CaughtException {

    public DeleteUploadedUserLogFileException(CrashInfoCollector info) {
        super(info);
    }
}
