/*
 * Tags failures updating the main screen's current fragment name; it adds nothing beyond the
 * forwarded collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 更新主页当前fragment名称时失败
 */
public class UpdateCurrentFragmentNameException extends CaughtException {

    public UpdateCurrentFragmentNameException(CrashInfoCollector info) {
        super(info);
    }
}
