/*
 * Tags errors thrown in the main screen's initValues step; the message comes entirely from the
 * collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * MainActivity的initValues方法异常
 */
public class MainInitValuesException extends CaughtException {

    public MainInitValuesException(CrashInfoCollector info) {
        super(info);
    }
}
