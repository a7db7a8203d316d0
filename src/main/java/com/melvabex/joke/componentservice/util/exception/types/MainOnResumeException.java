/*
 * Tags errors thrown in the main screen's onResume; CaughtException formats the collector into the
 * message.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * MainActivity的onResume方法异常
 */
public class MainOnResumeException extends CaughtException {

    public MainOnResumeException(CrashInfoCollector info) {
        super(info);
    }
}
