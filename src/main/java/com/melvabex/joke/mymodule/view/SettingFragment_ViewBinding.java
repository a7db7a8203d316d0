/*
 * Connects SettingFragment to its inflated layout. The constructor looks up seven views and
 * assigns them to the fragment's fields, then attaches click listeners to five views that forward
 * to the fragment's click methods. Each view that holds a listener is kept here so unbind can
 * detach it. unbind nulls the fragment's fields, removes the listeners and clears target.
 */
package com.melvabex.joke.mymodule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.mymodule.R;

public class SettingFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SettingFragment target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View llClearCache;
    private View llUpdate;
    private View llPrivacy;
    private View llUserAgreement;
    private View tvExit;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", Topbar.class);
        target.btnContentPush = Utils.findRequiredViewAsType(source, R.id.btn_content_push, "field 'btnContentPush'", SwitchButton.class);
        target.btnAllowPlay = Utils.findRequiredViewAsType(source, R.id.btn_allow_play, "field 'btnAllowPlay'", SwitchButton.class);
        target.btnAutoPlay = Utils.findRequiredViewAsType(source, R.id.btn_auto_play, "field 'btnAutoPlay'", SwitchButton.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tvCacheSize'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.llExit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'llExit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_clearCache, "method 'onLlClearCacheClicked'");
        llClearCache = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onLlClearCacheClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_update, "method 'onLlUpdateClicked'");
        llUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onLlUpdateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onClickPrivacy'");
        llPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onClickPrivacy();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_userAgreement, "method 'onClickUserAgreement'");
        llUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onClickUserAgreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
        tvExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        SettingFragment target = this.target;
        // Calling unbind a second time fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.topBar = null;
        target.btnContentPush = null;
        target.btnAllowPlay = null;
        target.btnAutoPlay = null;
        target.tvCacheSize = null;
        target.tvVersion = null;
        target.llExit = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        llClearCache.setOnClickListener(null);
        llClearCache = null;
        llUpdate.setOnClickListener(null);
        llUpdate = null;
        llPrivacy.setOnClickListener(null);
        llPrivacy = null;
        llUserAgreement.setOnClickListener(null);
        llUserAgreement = null;
        tvExit.setOnClickListener(null);
        tvExit = null;
    }
}
