/*
 * Tags failed comment likes; like its siblings it only forwards the collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 赞评论失败
 */
public class LikeCommentException extends CaughtException {

    public LikeCommentException(CrashInfoCollector info) {
        super(info);
    }
}
