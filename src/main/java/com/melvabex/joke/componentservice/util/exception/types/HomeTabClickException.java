/*
 * Tags errors from clicking a home tab; the collector is passed to CaughtException to form the
 * message.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 点击首页tab异常
 */
public class HomeTabClickException extends CaughtException {

    public HomeTabClickException(CrashInfoCollector info) {
        super(info);
    }
}
