/*
 * Tags errors thrown while the main screen sets up its views; it only forwards the collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * MainActivity的initViews方法异常
 */
public class MainInitViewsException extends CaughtException {

    public MainInitViewsException(CrashInfoCollector info) {
        super(info);
    }
}
