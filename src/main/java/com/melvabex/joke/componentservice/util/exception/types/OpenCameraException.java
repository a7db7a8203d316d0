/*
 * Tags errors while opening the camera; CaughtException builds the message from the collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 打开相机异常
 */
public class OpenCameraException extends CaughtException {

    public OpenCameraException(CrashInfoCollector info) {
        super(info);
    }
}
