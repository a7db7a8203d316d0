/*
 * Wraps one MessageBean, the type ApiService.checkNewMessage returns, fixed at construction.
 */
package com.melvabex.joke.componentservice.event;

import com.melvabex.joke.componentservice.http.bean.MessageBean;

/**
 * 新消息检查的结果
 */
public class MessageEvent {

    private MessageBean message;

    public MessageEvent(MessageBean message) {
        this.message = message;
    }

    public MessageBean getMessage() {
        return message;
    }
}
