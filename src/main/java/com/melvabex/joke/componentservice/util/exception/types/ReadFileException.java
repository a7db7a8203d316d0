/*
 * Tags failures reading a file; the constructor forwards the collector and adds nothing else.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 读取文件失败
 */
public class ReadFileException extends CaughtException {

    public ReadFileException(CrashInfoCollector info) {
        super(info);
    }
}
