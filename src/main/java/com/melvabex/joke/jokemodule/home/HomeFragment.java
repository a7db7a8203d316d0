/*
 * Builds the home screen: one pager page for each entry of the channel string array, each a
 * HomeListFragment made with that channel's name, and a row of tab titles above the pager. The
 * pager and the tab row read the same array, so their counts and order always match.
 * ViewPagerHelper.bind keeps the selected tab in step with swipes, and a title tap moves the
 * pager. The pages are child fragments, so they live and are restored together with this fragment.
 */
package com.melvabex.joke.jokemodule.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.home.widget.HomeIndicatorTitleView;
import com.melvabex.joke.jokemodule.homelist.HomeListFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Description: 首页：频道标签和每个频道一页的列表
 */
public class HomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.joke_fragment_home, container, false);
        // Final so that the adapters and click listeners below can read it.
        final String[] channels = getResources().getStringArray(R.array.joke_home_channels);
        final ViewPager viewPager = view.findViewById(R.id.vp_home);
        MagicIndicator indicator = view.findViewById(R.id.mi_home_channel);

        // Every channel keeps its list while the others are shown.
        viewPager.setOffscreenPageLimit(channels.length);
        // FragmentPagerAdapter calls getItem only for a page it has not created yet, so each
        // channel's fragment is built once and then reused.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return HomeListFragment.newInstance(channels[position]);
            }

            @Override
            public int getCount() {
                return channels.length;
            }
        });

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title gets its channel name and two colours, and its click moves the pager
                // to the same index.
                HomeIndicatorTitleView titleView = new HomeIndicatorTitleView(context);
                titleView.setText(channels[index]);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.joke_list_tab_normal));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.joke_list_tab_selected));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles; only the title views mark the selected
                // page.
                return null;
            }
        });
        indicator.setNavigator(navigator);
        // Called after setNavigator, so the indicator follows the pager's scrolling and page
        // changes.
        ViewPagerHelper.bind(indicator, viewPager);
        return view;
    }
}
