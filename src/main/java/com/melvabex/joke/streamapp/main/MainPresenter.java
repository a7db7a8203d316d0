/*
 * Presenter for the main screen whose start and destroy hooks do nothing; any other behavior is
 * inherited from BasePresenter.
 */
package com.melvabex.joke.streamapp.main;

import com.melvabex.joke.baselibrary.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    @Override
    public void start() {
    }

    @Override
    public void destroy() {

    }
}
