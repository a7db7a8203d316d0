/*
 * Tags failures querying stored user logs; CaughtException flattens the collector into the
 * message.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 查询用户日志失败
 */
public class QueryUserLogException extends CaughtException {

    public QueryUserLogException(CrashInfoCollector info) {
        super(info);
    }
}
