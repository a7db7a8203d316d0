/*
 * Tags general share failures; the constructor hands the collector to CaughtException unchanged.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 分享失败
 */
public class ShareException extends CaughtException {

    public ShareException(CrashInfoCollector info) {
        super(info);
    }
}
