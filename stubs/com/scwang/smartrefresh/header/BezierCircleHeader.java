/*
 * Stand-in for SmartRefreshLayout 1.x's BezierCircleHeader (com.scwang.smartrefresh.header): a
 * plain band in the primary colour with a spinner, shown above the content while refreshing.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class BezierCircleHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar mProgressView;

    public BezierCircleHeader(Context context) {
        this(context, null);
    }

    public BezierCircleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The first colour fills the band and the second tints the spinner.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mProgressView.setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
        }
    }
}
