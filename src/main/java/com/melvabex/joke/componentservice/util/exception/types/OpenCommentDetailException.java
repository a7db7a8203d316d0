/*
 * Tags failed jumps from the interaction-message screen to comment details; only the collector is
 * forwarded.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 从互动消息界面跳转到评论详情界面失败
 */
public class OpenCommentDetailException extends CaughtException {

    public OpenCommentDetailException(CrashInfoCollector info) {
        super(info);
    }
}
