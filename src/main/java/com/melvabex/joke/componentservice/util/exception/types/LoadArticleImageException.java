/*
 * Tags failures loading an article image; CaughtException builds the message from the collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 加载文章图片失败
 */
public class LoadArticleImageException extends CaughtException {

    public LoadArticleImageException(CrashInfoCollector info) {
        super(info);
    }
}
