/*
 * Tags failures loading a gif's first frame; the constructor passes the collector straight up.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 加载gif第一帧失败
 */
public class LoadGifFirstFrameException extends CaughtException {

    public LoadGifFirstFrameException(CrashInfoCollector info) {
        super(info);
    }
}
