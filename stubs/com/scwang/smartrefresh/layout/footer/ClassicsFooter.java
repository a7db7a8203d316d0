/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter): a row
 * with a progress spinner and a title, "正在加载..." while loading more and "没有更多数据了" once there
 * is no more data. SmartRefreshLayout shows it only in those two states. The primary colours fill
 * the row and colour the title.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    protected TextView mTitleText;
    protected ProgressBar mProgressView;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        int size = (int) (20 * density);
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(size, size));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(14);
        mTitleText.setPadding((int) (8 * density), 0, 0, 0);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setNoMoreData(false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Clearing no-more-data here shows the loading text, whereas the library's ClassicsFooter
        // switches back to its pull-up prompt.
        mTitleText.setText(noMoreData ? "没有更多数据了" : "正在加载...");
        mProgressView.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        return true;
    }
}
