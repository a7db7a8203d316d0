/*
 * Tags failed article dislikes; like every subclass here it only forwards the collector to
 * CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 踩文章失败
 */
public class DislikeArticleException extends CaughtException {

    public DislikeArticleException(CrashInfoCollector info) {
        super(info);
    }
}
