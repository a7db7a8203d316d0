/*
 * Tags failures parsing an incoming push message; the constructor passes the collector up
 * unchanged.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 解析友盟消息失败
 */
public class ParseUmengMessageException extends CaughtException {

    public ParseUmengMessageException(CrashInfoCollector info) {
        super(info);
    }
}
