package com.melvabex.joke.componentservice.module.test;

import android.app.Activity;

import com.melvabex.joke.componentservice.module.test.bean.ShareContent;

/**
 * 分享组件对外的服务，在 Router 中以类名注册
 */
public interface TestService {

    /**
     * 显示分享弹窗
     */
    void showdialog(ShareContent shareContent, Activity activity, ShareDialogListener listener);
}
