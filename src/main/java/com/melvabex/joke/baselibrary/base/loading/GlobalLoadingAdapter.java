/*
 * Supplies Gloading's status views: a white page with a centered spinner while loading, and a
 * white text view that runs the holder's retry task when tapped after a failure. Views are built
 * once per status and reused afterwards.
 */
package com.melvabex.joke.baselibrary.base.loading;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.billy.android.loading.Gloading;

/**
 * The app's status views: a spinner while loading, a tap-to-retry text on failure, and the content
 * itself on success.
 */
public class GlobalLoadingAdapter implements Gloading.Adapter {

    @Override
    public View getView(final Gloading.Holder holder, View convertView, int status) {
        // Gloading hands back the view made earlier for this status, so it is reused instead of
        // built again.
        if (convertView != null) {
            return convertView;
        }
        if (status == Gloading.STATUS_LOADING) {
            FrameLayout loadingView = new FrameLayout(holder.getContext());
            loadingView.setBackgroundColor(Color.WHITE);
            // White background covers the content while the spinner shows.
            loadingView.addView(new ProgressBar(holder.getContext()), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return loadingView;
        }
        if (status == Gloading.STATUS_LOAD_FAILED) {
            TextView errorView = new TextView(holder.getContext());
            errorView.setBackgroundColor(Color.WHITE);
            errorView.setGravity(Gravity.CENTER);
            errorView.setText("加载失败，点击重试");
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No retry task was given to the holder, so a tap does nothing.
                    if (holder.getRetryTask() != null) {
                        holder.getRetryTask().run();
                    }
                }
            });
            return errorView;
        }
        // Every other status, load success among them, gets null.
        return null;
    }
}
