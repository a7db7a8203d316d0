/*
 * Reports that no camera component was found; it adds no fields and forwards the collector to
 * CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 没找到相机组件
 */
public class CameraNotFoundException extends CaughtException {

    public CameraNotFoundException(CrashInfoCollector info) {
        super(info);
    }
}
