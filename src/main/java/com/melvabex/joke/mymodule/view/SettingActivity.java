/*
 * Registered with the router at /setting, it lets BaseMvpActivity host a SettingFragment. It
 * connects a new MyPresenter to that fragment in both directions.
 */
package com.melvabex.joke.mymodule.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.mymodule.MyPresenter;

/**
 * Hosts SettingFragment with its presenter.
 */
@RouteNode(path = "/setting", desc = "设置")
public class SettingActivity extends BaseMvpActivity<SettingFragment, MyPresenter> {

    public static void start(Context context) {
        context.startActivity(getStartIntent(context, SettingActivity.class));
    }

    @Override
    protected BaseMvpFragment initFragment() {
        return SettingFragment.newInstance();
    }

    @Override
    protected void bindPresenter(@Nullable Bundle savedInstanceState, SettingFragment fragment) {
        MyPresenter presenter = new MyPresenter();
        // The presenter gets its view before the fragment gets the presenter, so a version check
        // started by the fragment always finds a view to answer.
        presenter.attachView(fragment);
        fragment.setPresenter(presenter);
    }
}
