/*
 * Raised as a report when an image download is given an empty URL; message comes from the
 * collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 下载图片时url为空
 */
public class EmptyImageUrlException extends CaughtException {

    public EmptyImageUrlException(CrashInfoCollector info) {
        super(info);
    }
}
