/*
 * Binds MainFragment's mTabView to the R.id.mbtv view under the given root when constructed, and
 * clears it on unbind. The target is nulled on the first unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.melvabex.joke.streamapp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView.MainBottomTabView;
import com.melvabex.joke.streamapp.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // Fails when the view is missing or is not a MainBottomTabView.
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.mbtv, "field 'mTabView'", MainBottomTabView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabView = null;
    }
}
