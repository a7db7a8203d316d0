/*
 * Tags failures while previewing an image; it only forwards the collector to CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 预览图片失败
 */
public class PreviewImageException extends CaughtException {

    public PreviewImageException(CrashInfoCollector info) {
        super(info);
    }
}
