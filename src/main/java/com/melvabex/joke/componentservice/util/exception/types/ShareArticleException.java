/*
 * Tags failures sharing an article, kept apart from the general ShareException; it only forwards
 * the collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 分享文章失败
 */
public class ShareArticleException extends CaughtException {

    public ShareArticleException(CrashInfoCollector info) {
        super(info);
    }
}
