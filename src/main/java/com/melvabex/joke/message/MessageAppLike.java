/*
 * At component start, registers the MessageFragment class, not an instance, with MessageManager;
 * nothing is undone on stop.
 */
package com.melvabex.joke.message;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.melvabex.joke.componentservice.module.message.MessageManager;

/**
 * Starts the message module: MessageManager hands out its fragment for the message tab.
 */
public class MessageAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
        MessageManager.getInstance().setMessageFragmentClass(MessageFragment.class);
    }

    @Override
    public void onStop() {
    }
}
