/*
 * Tags failures while deleting the user's own comment; no fields beyond CaughtException's
 * formatted message.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 删除我的评论时失败
 */
public class DeleteMyCommentException extends CaughtException {

    public DeleteMyCommentException(CrashInfoCollector info) {
        super(info);
    }
}
