/*
 * Tags failures fetching user information; the constructor forwards the collector unchanged.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 获取用户信息失败
 */
public class GetUserInfoException extends CaughtException {

    public GetUserInfoException(CrashInfoCollector info) {
        super(info);
    }
}
