/*
 * Lets several parts of a screen follow the same scrolling. onScrollChanged runs the base
 * behaviour first, then calls each added listener in the order it was added, passing the new and
 * old scroll positions.
 */
package com.melvabex.joke.jokemodule.detail.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * NestedScrollView that takes any number of scroll listeners; each hears every scroll change.
 */
public class ResizeScrollViewCompat extends NestedScrollView {
    private final List<OnScrollChangeListener> scrollListeners = new ArrayList<>();

    public ResizeScrollViewCompat(Context context) {
        super(context);
    }

    public ResizeScrollViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollChangeListener(OnScrollChangeListener listener) {
        // A listener added twice hears every change twice.
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangeListener listener : scrollListeners) {
            listener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
