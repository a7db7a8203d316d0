/*
 * Tags failures reading the home page's current channel type; the constructor only passes the
 * collector up.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 获取首页当前频道类型时失败
 */
public class GetChannelTypeException extends CaughtException {

    public GetChannelTypeException(CrashInfoCollector info) {
        super(info);
    }
}
