package com.melvabex.joke.componentservice.module.userinfo;

import android.content.Context;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * 打开登录页（用户组件以 "YyhdComp://login/login" 注册）
 */
public class LoginNavigator {

    public static final String LOGIN_URI = "YyhdComp://login/login";
    /**
     * Bundle key: whether the main screen should select the message tab after sign-in.
     */
    public static final String EXTRA_GOTO_MESSAGE_TAB = "gotoMessageTab";

    public static void toLogin(Context context) {
        startLogin(context, false);
    }

    public static void startLogin(Context context, boolean gotoMessageTab) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_GOTO_MESSAGE_TAB, gotoMessageTab);
        UIRouter.getInstance().openUri(context, LOGIN_URI, bundle);
    }
}
