/*
 * Tags failures loading an image inside a comment; it only forwards the collector to the parent.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 加载评论图片失败
 */
public class LoadCommentImageException extends CaughtException {

    public LoadCommentImageException(CrashInfoCollector info) {
        super(info);
    }
}
