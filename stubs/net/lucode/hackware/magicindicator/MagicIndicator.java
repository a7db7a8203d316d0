/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.MagicIndicator): holds a
 * navigator and forwards page changes to it.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;
    /**
     * Set by ViewPagerHelper.bind.
     */
    ViewPager mViewPager;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(IPagerNavigator navigator) {
        removeAllViews();
        mNavigator = navigator;
        // The navigator is cast to View without a check, so a navigator that is not a View throws
        // here, while the real indicator adds it only when it is a View; setting the same
        // navigator again also rebuilds here, where the real one returns early.
        addView((View) navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mViewPager != null) {
            navigator.onPageSelected(mViewPager.getCurrentItem());
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    /**
     * Stand-in only: a tapped title selects its page in the bound pager (or just the title).
     */
    public void onTitleClick(int index) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        } else {
            onPageSelected(index);
        }
    }
}
