/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.ViewPagerHelper): the indicator
 * follows the pager's selected page, and a tapped title selects its page.
 */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        magicIndicator.mViewPager = viewPager;
        // Only selection is forwarded; the real helper also passes scroll offsets and scroll-state
        // changes on to the indicator, and it does not select the pager's current page at bind
        // time.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
