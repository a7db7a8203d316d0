/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator...abs.CommonNavigatorAdapter):
 * gives the navigator its titles.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null; the stand-in draws no indicator either way.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * There is no unregisterDataSetObserver here, unlike the real adapter, so a navigator once
     * registered keeps being notified.
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    /**
     * Rebuilds the titles of the navigators using this adapter.
     */
    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
