/*
 * Tags failures stopping the home refresh animation; the constructor passes the collector up
 * unchanged.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 停止首页刷新动画失败
 */
public class StopRefreshAnimationException extends CaughtException {

    public StopRefreshAnimationException(CrashInfoCollector info) {
        super(info);
    }
}
