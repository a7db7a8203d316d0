/*
 * Stand-in for Gloading (com.billy.android.loading): wraps a view in a FrameLayout and shows the
 * status view the adapter gives for loading, success and failure over it.
 */
package com.billy.android.loading;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Gloading {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;

    private static Gloading sDefault;
    private Adapter mAdapter;

    /**
     * Gives the view for a status, or null to show the wrapped content itself.
     */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    public static void initDefault(Adapter adapter) {
        getDefault().mAdapter = adapter;
    }

    public static Gloading getDefault() {
        if (sDefault == null) {
            sDefault = new Gloading();
        }
        return sDefault;
    }

    /**
     * The view must not have a parent yet; the returned holder's wrapper takes its place.
     */
    public Holder wrap(View view) {
        // Unlike Gloading, whose wrap(View) swaps the wrapper into the view's old parent at the
        // same index, this never touches a parent, so addView throws when the view already has
        // one.
        FrameLayout wrapper = new FrameLayout(view.getContext());
        if (view.getLayoutParams() != null) {
            wrapper.setLayoutParams(view.getLayoutParams());
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(mAdapter, view.getContext(), wrapper);
    }

    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private final SparseArray<View> mStatusViews = new SparseArray<>();
        private Runnable mRetryTask;
        private int mCurState;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            mAdapter = adapter;
            mContext = context;
            mWrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }

        public Context getContext() {
            return mContext;
        }

        public ViewGroup getWrapper() {
            return mWrapper;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        /**
         * The content (the wrapper's first child) stays laid out but is invisible while a status
         * view shows.
         */
        public void showLoadingStatus(int status) {
            if (mCurState == status || mAdapter == null) {
                return;
            }
            mCurState = status;
            View view = mAdapter.getView(this, mStatusViews.get(status), status);
            for (int i = 0; i < mStatusViews.size(); i++) {
                mStatusViews.valueAt(i).setVisibility(View.GONE);
            }
            if (view != null) {
                if (view.getParent() == null) {
                    mWrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                view.setVisibility(View.VISIBLE);
                mStatusViews.put(status, view);
            }
            mWrapper.getChildAt(0).setVisibility(view == null ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
