/*
 * Holds one view, set by attachView; getView returns null until then.
 */
package com.melvabex.joke.baselibrary.base;

/**
 * Base of the presenters: holds the view it reports to. start and destroy are hooks that do
 * nothing here; BaseMvpFragment calls destroy when it is destroyed.
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void start() {
    }

    public void destroy() {
    }
}
