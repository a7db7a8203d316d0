/*
 * Tags failures notifying the gallery after an image is saved; it only forwards the collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 保存图片,通知相册更新时失败
 */
public class NotifyGalleryException extends CaughtException {

    public NotifyGalleryException(CrashInfoCollector info) {
        super(info);
    }
}
