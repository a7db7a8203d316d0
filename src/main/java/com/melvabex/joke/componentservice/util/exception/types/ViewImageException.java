/*
 * Marks a failure while viewing an image. The crash info passes unchanged to CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 查看图片失败
 */
public class ViewImageException extends CaughtException {

    public ViewImageException(CrashInfoCollector info) {
        super(info);
    }
}
