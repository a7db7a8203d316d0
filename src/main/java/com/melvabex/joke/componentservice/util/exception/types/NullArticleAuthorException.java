/*
 * Reported when an article's author is null; the message is CaughtException's flattened collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 文章作者为null
 */
public class NullArticleAuthorException extends CaughtException {

    public NullArticleAuthorException(CrashInfoCollector info) {
        super(info);
    }
}
