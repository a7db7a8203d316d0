/*
 * Declares the callbacks the settings screen receives and the version check its presenter runs.
 * MyPresenter implements the presenter side and hands the server's answer to View.onVersionInfo.
 */
package com.melvabex.joke.mymodule;

import com.melvabex.joke.componentservice.db.table.UserEntity;
import com.melvabex.joke.componentservice.http.model.VersionInfo;

/**
 * The settings screen and its presenter.
 */
public interface MyContract {

    interface View {

        void onGetUserInfoSuccess(UserEntity userInfo);

        void onFeedBackSuccess();

        /**
         * The server's answer to the version check.
         */
        void onVersionInfo(VersionInfo info);
    }

    interface Presenter {

        /**
         * Asks the server whether a newer version than this app's exists.
         */
        void getVersionInfo();
    }
}
