/*
 * Tags failed article likes; the collector is flattened into the message by CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 赞文章失败
 */
public class LikeArticleException extends CaughtException {

    public LikeArticleException(CrashInfoCollector info) {
        super(info);
    }
}
