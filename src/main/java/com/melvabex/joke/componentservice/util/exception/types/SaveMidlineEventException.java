/*
 * Tags failures saving a midline event; no extra state, only the forwarded collector.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 保存中线事件失败
 */
public class SaveMidlineEventException extends CaughtException {

    public SaveMidlineEventException(CrashInfoCollector info) {
        super(info);
    }
}
