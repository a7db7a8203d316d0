/*
 * A CaughtException subtype whose only constructor passes the given CrashInfoCollector unchanged
 * to the superclass.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 升级失败
 */
public class UpgradeException extends CaughtException {

    public UpgradeException(CrashInfoCollector info) {
        super(info);
    }
}
