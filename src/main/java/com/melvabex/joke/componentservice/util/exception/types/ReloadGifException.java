/*
 * Tags failures reloading a single gif image; it only passes the collector up.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 重新加载单张gif图片失败
 */
public class ReloadGifException extends CaughtException {

    public ReloadGifException(CrashInfoCollector info) {
        super(info);
    }
}
