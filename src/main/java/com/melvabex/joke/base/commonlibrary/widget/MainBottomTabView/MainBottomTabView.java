/*
 * Builds a screen of stacked content and a tab row, and keeps the tabs' fragments in step with the
 * selection. setAdapter makes the tab views and wires their clicks to selectTab, which finds the
 * right fragment manager, hides the old tab's fragment and adds or shows the new one by tag in one
 * synchronous transaction. The adapter is then told of the change. The only state is the adapter,
 * the tab views in position order and the selected position.
 */
package com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melvabex.joke.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar with the selected tab's fragment above it. setAdapter builds one tab view per
 * position, each in a FrameLayout of the tab row, and selects the first tab. The tab fragments
 * live in the child fragment manager of the fragment whose view holds this one (the activity's
 * own manager when there is none); a selected tab's fragment is added once, then shown and hidden.
 */
public class MainBottomTabView extends LinearLayout {
    /**
     * Prefix of each tab fragment's tag; position 2 gets "main_bottom_tab_2", which is how
     * selectTab finds the fragment again.
     */
    private static final String FRAGMENT_TAG = "main_bottom_tab_";
    private final FrameLayout contentLayout;
    private final LinearLayout tabLayout;
    private final List<View> tabViews = new ArrayList<>();
    private TabAdapter adapter;
    /**
     * -1 means no tab is selected yet, so the first selectTab hides nothing and calls no
     * onTabUnselected.
     */
    private int selectedPosition = -1;

    public MainBottomTabView(Context context) {
        this(context, null);
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentLayout = new FrameLayout(context);
        // Fragments are added to the container with this id, so the host's view must hold exactly
        // this layout.
        contentLayout.setId(R.id.base_tab_content);
        // Height 0 with weight 1 gives the content all the height the tab row leaves over.
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabLayout = new LinearLayout(context);
        tabLayout.setBackgroundColor(Color.WHITE);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(TabAdapter adapter) {
        this.adapter = adapter;
        // Clears the old tab views so a second setAdapter does not append to them.
        tabLayout.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < adapter.getTabCount(); i++) {
            final int position = i;
            FrameLayout tabParent = new FrameLayout(getContext());
            View tabView = adapter.createTabView(position, tabParent);
            tabParent.addView(tabView);
            // The click listener sits on the adapter's view, not on the wrapping FrameLayout.
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the tab already selected also calls selectTab, which then only
                    // repeats onTabSelected.
                    if (!MainBottomTabView.this.adapter.interceptTabClick(position)) {
                        selectTab(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share: four tabs get a quarter of the
            // row each.
            tabLayout.addView(tabParent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(tabView);
        }
        // Shows the first tab's fragment at once, adding it through the adapter.
        selectTab(0);
    }

    /**
     * Shows the tab's fragment, hiding the previous tab's one, then tells the adapter which tab
     * was left and which selected. Selecting the current tab again only calls onTabSelected.
     */
    public void selectTab(int position) {
        // Looked up on each call, so the view must already be attached inside its host fragment's
        // view; otherwise the activity's manager is used.
        FragmentManager fragmentManager = findFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int previous = selectedPosition;
        if (previous >= 0 && previous != position) {
            Fragment previousFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG + previous);
            if (previousFragment != null) {
                transaction.hide(previousFragment);
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG + position);
        // getFragment is asked only when no fragment holds this tag, so while a tab's fragment
        // stays in the manager it is created once and then only shown.
        if (fragment == null) {
            transaction.add(R.id.base_tab_content, adapter.getFragment(position), FRAGMENT_TAG + position);
        } else {
            transaction.show(fragment);
        }
        // Runs the transaction now, so the fragments are in place before the callbacks below;
        // allowing state loss lets it run after the state is saved.
        transaction.commitNowAllowingStateLoss();
        selectedPosition = position;
        // Callbacks come after the commit: the old tab is unselected first, then the new tab is
        // selected.
        if (previous >= 0 && previous != position) {
            adapter.onTabUnselected(previous, tabViews.get(previous));
        }
        adapter.onTabSelected(position, tabViews.get(position));
    }

    /**
     * The tab view the adapter created for the position; parent is not used.
     */
    public View getTabView(int position, FrameLayout parent) {
        return tabViews.get(position);
    }

    private FragmentManager findFragmentManager() {
        // The cast needs the view's context to be a FragmentActivity.
        FragmentActivity activity = (FragmentActivity) getContext();
        Fragment host = findHostFragment(activity.getSupportFragmentManager());
        return host != null ? host.getChildFragmentManager() : activity.getSupportFragmentManager();
    }

    /**
     * The innermost fragment whose view contains this view.
     */
    private Fragment findHostFragment(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getView() != null && isInside(fragment.getView())) {
                Fragment inner = findHostFragment(fragment.getChildFragmentManager());
                return inner != null ? inner : fragment;
            }
        }
        return null;
    }

    /**
     * Walks up from this view's parent, comparing each ancestor with the given view.
     */
    private boolean isInside(View view) {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the tab bar its tabs: a view and a fragment per position, and the selection callbacks.
     */
    public abstract static class TabAdapter<V extends View> {

        protected abstract int getTabCount();

        protected abstract Fragment getFragment(int position);

        /**
         * The tab view for the position; the bar adds it to parent.
         */
        protected abstract V createTabView(int position, FrameLayout parent);

        /**
         * Called after the transaction, with the tab's fragment already shown.
         */
        protected void onTabSelected(int position, V view) {
        }

        /**
         * Called for the previous tab, before onTabSelected for the new one.
         */
        protected void onTabUnselected(int position, V view) {
        }

        /**
         * True consumes the click, so the tab is not selected.
         */
        protected boolean interceptTabClick(int position) {
            return false;
        }
    }
}
