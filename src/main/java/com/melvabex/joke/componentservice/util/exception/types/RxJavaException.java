/*
 * Wraps errors caught from RxJava as a report; the message is the formatted collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * RxJava捕捉到的异常
 */
public class RxJavaException extends CaughtException {

    public RxJavaException(CrashInfoCollector info) {
        super(info);
    }
}
