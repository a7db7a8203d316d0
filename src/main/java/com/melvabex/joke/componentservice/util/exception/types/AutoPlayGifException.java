/*
 * Subclass of CaughtException used to tag gif-autoplay failures; its constructor forwards the
 * collector unchanged.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 自动播放gif失败
 */
public class AutoPlayGifException extends CaughtException {

    public AutoPlayGifException(CrashInfoCollector info) {
        super(info);
    }
}
