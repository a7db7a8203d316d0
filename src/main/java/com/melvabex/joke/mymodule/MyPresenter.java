/*
 * Sends the installed version name to the server through the shared ApiServiceManager and routes
 * the result. A VersionInfo goes to the attached view, and an HttpError only produces a short
 * toast.
 */
package com.melvabex.joke.mymodule;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.http.model.VersionInfo;

/**
 * Runs the settings screen's version check against the server.
 */
public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    @Override
    public void getVersionInfo() {
        ApiServiceManager manager = ApiServiceManager.getInstance();
        // The installed build's version name is the request's only argument, so the answer is
        // relative to this build.
        manager.request(manager.getApiService().getVersionInfo(AppUtils.getAppVersionName()),
                new ApiServiceManager.NetCallback<VersionInfo>() {
                    @Override
                    public void onSucceed(VersionInfo data) {
                        getView().onVersionInfo(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        // The view gets no callback on failure, and the HttpError's details are
                        // dropped.
                        ToastUtils.showShort("检查更新失败");
                    }
                });
    }
}
