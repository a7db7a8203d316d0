/*
 * Marks a failure when opening the original text. The collected crash info goes unchanged to
 * CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 点击查看原文时失败
 */
public class ViewOriginalTextException extends CaughtException {

    public ViewOriginalTextException(CrashInfoCollector info) {
        super(info);
    }
}
