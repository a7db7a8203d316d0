/*
 * Marks a failed file write. The constructor passes the collected crash info to CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 写入文件失败
 */
public class WriteFileException extends CaughtException {

    public WriteFileException(CrashInfoCollector info) {
        super(info);
    }
}
