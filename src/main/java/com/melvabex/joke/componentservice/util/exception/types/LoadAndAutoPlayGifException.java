/*
 * Tags failures that load a gif and start it playing; the collector goes unchanged to
 * CaughtException.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 加载并自动播放gif失败
 */
public class LoadAndAutoPlayGifException extends CaughtException {

    public LoadAndAutoPlayGifException(CrashInfoCollector info) {
        super(info);
    }
}
