/*
 * SmartRefresh classic footer with its title text hidden, leaving the spinner.
 */
package com.melvabex.joke.baselibrary.widget;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Load-more footer with the spinner only, no title text.
 */
public class NoTextClassicsFooter extends ClassicsFooter {

    public NoTextClassicsFooter(Context context) {
        super(context);
        // mTitleText is ClassicsFooter's title view; GONE also frees the space it took.
        mTitleText.setVisibility(View.GONE);
    }
}
