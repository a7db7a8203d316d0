/*
 * Builds an MVP fragment's view in a fixed order and ties its presenter's end to the fragment's
 * own. onCreateView inflates, binds and wraps the layout; onViewCreated then runs initView and
 * initData; showLoading, showContent and showError switch the wrapper's state. onDestroyView
 * unbinds the views, while the presenter lives on until onDestroy, where it is destroyed if it is
 * a BasePresenter.
 */
package com.melvabex.joke.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.billy.android.loading.Gloading;

/**
 * Fragment of an MVP screen. Inflates getLayoutId(), binds the ButterKnife fields and wraps the
 * layout in a Gloading holder for the loading, content and error states; then calls
 * initView(savedInstanceState) and initData(getArguments()).
 */
public abstract class BaseMvpFragment<P> extends Fragment {
    /**
     * Untyped P, so onDestroy checks at runtime whether it is a BasePresenter.
     */
    private P presenter;
    private Unbinder unbinder;
    private Gloading.Holder loadingHolder;

    public abstract int getLayoutId();

    /**
     * Runs once the layout is inflated and bound.
     */
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * Runs right after initView, with the fragment arguments.
     */
    public void initData(Bundle arguments) {
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached to container, because the Gloading wrapper, not this view, is returned as
        // the fragment's view.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before wrapping, so the fields point into the inflated layout.
        unbinder = ButterKnife.bind(this, view);
        loadingHolder = Gloading.getDefault().wrap(view);
        // getView() later returns this wrapper, not the inflated layout.
        return loadingHolder.getWrapper();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData(getArguments());
    }

    /**
     * Needs the view created, since loadingHolder is set in onCreateView.
     */
    public void showLoading() {
        loadingHolder.showLoading();
    }

    public void showContent() {
        loadingHolder.showLoadSuccess();
    }

    public void showError() {
        loadingHolder.showLoadFailed();
    }

    /**
     * Gets the activity's key presses through BaseMvpActivity.dispatchKeyDownToFragment; returns
     * true if it consumed the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views with the view; the presenter is kept until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // instanceof is false for null, so a fragment without a presenter skips this.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).destroy();
        }
    }
}
