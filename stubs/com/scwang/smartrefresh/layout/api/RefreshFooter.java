/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter): the view
 * shown below the content while loading more or when there is no more data.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    void setPrimaryColors(int... colors);

    /**
     * Returns true if the footer shows the no-more-data state.
     */
    boolean setNoMoreData(boolean noMoreData);
}
