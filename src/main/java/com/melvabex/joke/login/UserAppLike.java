/*
 * When the component starts, registers the login route so its router URI opens LoginActivity;
 * onStop does nothing.
 */
package com.melvabex.joke.login;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * Starts the sign-in module: its page is opened by LoginNavigator through the route.
 */
public class UserAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
        UIRouter.getInstance().registerRoute("YyhdComp://login/login", LoginActivity.class);
    }

    @Override
    public void onStop() {
    }
}
