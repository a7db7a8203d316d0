/*
 * Immutable event carrying one flag, set at construction and read with isCheckLogin.
 */
package com.melvabex.joke.componentservice.event;

/**
 * 登录状态改变（如退出登录）后发出，订阅者重新检查登录状态
 */
public class CheckLoginEvent {

    private boolean checkLogin;

    public CheckLoginEvent(boolean checkLogin) {
        this.checkLogin = checkLogin;
    }

    public boolean isCheckLogin() {
        return checkLogin;
    }
}
