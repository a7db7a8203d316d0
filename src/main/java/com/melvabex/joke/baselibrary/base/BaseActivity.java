/*
 * Runs onCreate in a fixed order for subclasses: content view, view binding, then initView, so
 * initView can use bound views.
 */
package com.melvabex.joke.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity with a plain layout: sets getLayoutId() as the content, binds the ButterKnife fields,
 * then calls initView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since ButterKnife looks the fields up in the content already
        // set.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }
}
