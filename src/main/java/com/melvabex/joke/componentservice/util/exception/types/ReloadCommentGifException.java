/*
 * Tags failures reloading a single comment gif; the collector goes unchanged to CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 重新加载单张评论gif图失败
 */
public class ReloadCommentGifException extends CaughtException {

    public ReloadCommentGifException(CrashInfoCollector info) {
        super(info);
    }
}
