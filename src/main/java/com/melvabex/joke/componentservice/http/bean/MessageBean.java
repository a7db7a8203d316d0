/*
 * Holds the server's answer to a new-message check as two flags; MessageManager.checkNewMessage
 * posts it inside a MessageEvent.
 */
package com.melvabex.joke.componentservice.http.bean;

/**
 * 新消息检查结果
 */
public class MessageBean {

    /**
     * 是否有新的互动消息
     */
    public boolean hasNewInteractMsg;
    /**
     * 是否有新的系统消息
     */
    public boolean hasNewSysMsg;

    public boolean isHasNewInteractMsg() {
        return hasNewInteractMsg;
    }

    public boolean isHasNewSysMsg() {
        return hasNewSysMsg;
    }
}
