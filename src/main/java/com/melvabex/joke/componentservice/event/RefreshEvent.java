/*
 * Carries one public, mutable flag set at construction.
 */
package com.melvabex.joke.componentservice.event;

/**
 * 首页 tab 是否显示为“刷新”样式
 */
public class RefreshEvent {

    public boolean beRefresh;

    public RefreshEvent(boolean beRefresh) {
        this.beRefresh = beRefresh;
    }
}
