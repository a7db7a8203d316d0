/*
 * Immutable event carrying one flag, set at construction and read with getLoginSuccess.
 */
package com.melvabex.joke.componentservice.event;

/**
 * 登录界面保存用户后发出
 */
public class LoginSuccessEvent {

    private boolean loginSuccess;

    public LoginSuccessEvent(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public boolean getLoginSuccess() {
        return loginSuccess;
    }
}
