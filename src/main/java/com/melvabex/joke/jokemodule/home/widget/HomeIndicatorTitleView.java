/*
 * Tab title for a pager indicator whose text grows to 21sp and turns bold when its tab is
 * selected, and returns to 16sp normal weight when it is deselected.
 */
package com.melvabex.joke.jokemodule.home.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomeIndicatorTitleView extends ColorTransitionPagerTitleView {
    public HomeIndicatorTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Sizes are in sp, so the final text size also scales with the user's system font-size
        // setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
