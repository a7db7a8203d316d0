/*
 * Tags errors from the home refresh-button click; it adds nothing beyond CaughtException's
 * message.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 点击首页刷新按钮异常
 */
public class HomeRefreshClickException extends CaughtException {

    public HomeRefreshClickException(CrashInfoCollector info) {
        super(info);
    }
}
