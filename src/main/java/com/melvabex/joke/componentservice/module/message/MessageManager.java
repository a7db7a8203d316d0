/*
 * Shared point for messaging: the message component registers its fragment class, the main screen
 * asks for a fragment, and anyone can trigger a new-message check. getMessageFragment reads the
 * class stored by setMessageFragmentClass, so asking before registration yields a blank Fragment.
 * checkNewMessage sends the request through ApiServiceManager and, on success only, posts the
 * result on the default EventBus for subscribers to read.
 */
package com.melvabex.joke.componentservice.module.message;

import android.support.v4.app.Fragment;

import com.melvabex.joke.componentservice.event.MessageEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.http.bean.MessageBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息：消息 tab 的 fragment（由消息组件设置）和新消息检查
 */
public class MessageManager {

    /**
     * Eager singleton created when the class loads; the stored fragment class is shared by every
     * caller.
     */
    private static final MessageManager INSTANCE = new MessageManager();

    private Class<? extends Fragment> messageFragmentClass;

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Set by the message component when it starts.
     */
    public void setMessageFragmentClass(Class<? extends Fragment> messageFragmentClass) {
        this.messageFragmentClass = messageFragmentClass;
    }

    /**
     * A new message fragment; a blank Fragment while the message component has set none.
     */
    public Fragment getMessageFragment() {
        // Each call builds a new instance, so two calls never return the same fragment object.
        if (messageFragmentClass == null) {
            return new Fragment();
        }
        try {
            // newInstance needs a public no-argument constructor; any reflection failure is
            // rethrown wrapped in a RuntimeException.
            return messageFragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 检查新消息，结果以 MessageEvent 发出；失败时不发
     */
    public void checkNewMessage() {
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().checkNewMessage(),
                new ApiServiceManager.NetCallback<MessageBean>() {
                    @Override
                    public void onSucceed(MessageBean data) {
                        EventBus.getDefault().post(new MessageEvent(data));
                    }

                    @Override
                    public void onFailed(HttpError error) {
                    }
                });
    }
}
