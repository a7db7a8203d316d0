/*
 * Fragment showing one channel's joke list; newInstance creates it and links a HomeListPresenter
 * to it. It auto-refreshes once, at the first moment it has both a built view and user visibility,
 * whichever of initView or setUserVisibleHint comes second. Each scroll records the direction,
 * posts a RefreshEvent saying whether the last visible row is position 3 or beyond, and queues a
 * middle-line check. That check hands MiddleLineHelper the screen rect of each visible article to
 * decide which one enters or leaves the line. An EmptyEvent scrolls the visible list back to the
 * top and refreshes it.
 */
package com.melvabex.joke.jokemodule.homelist;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.melvabex.joke.componentservice.event.EmptyEvent;
import com.melvabex.joke.componentservice.event.RefreshEvent;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 列表页fragment，用来承载具体的内容
 */

public class HomeListFragment extends JokeListFragment<HomeListContract.Presenter> implements HomeListContract.View {
    /**
     * Argument key under which newInstance stores the channel.
     */
    private static final String CHANNEL_KEY = "params_key_channel";

    /**
     * 是否已经请求了一次数据
     */
    private boolean hasAutoRefreshed;
    /**
     * Set at the end of initView, so setUserVisibleHint, which can arrive before the view exists,
     * knows whether it may refresh now.
     */
    private boolean isViewCreated;
    /**
     * True after a positive dy, false after a negative one; a zero dy keeps the last value. It
     * picks the scan order in checkMiddleLineItems.
     */
    private boolean isScrollingDown;


    private MiddleLineHelper middleLineHelper;
    /**
     * Screen y of the middle line in pixels, computed once when the view is set up.
     */
    private int middleLineOffset;

    /**
     * Time in milliseconds of the last RefreshEvent post.
     */
    private long lastReportTime;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (getUserVisibleHint()) {
            // If the fragment is already visible, refresh now; otherwise setUserVisibleHint does
            // it later, once.
            autoPullRefresh();
            hasAutoRefreshed = true;
        }
        isViewCreated = true;

        middleLineOffset = calculateMiddleLineOffset();
        middleLineHelper = new MiddleLineHelper();

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    // 是上滑
                    isScrollingDown = true;
                } else if (dy < 0) {
                    // 下滑
                    isScrollingDown = false;
                }
                // Posted, so the check runs on a later turn of the UI thread rather than inside
                // this callback; a burst of scroll callbacks queues one check each.
                mRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        checkMiddleLineItems();
                    }
                });
                // Runs on every scroll callback, including ones with dy 0.
                postScrollEvent();
            }
        });
    }


    /**
     * Reports whether the last visible row is adapter position 3 or beyond: last visible 2 posts
     * false, 5 posts true. When nothing is visible the position is -1, and no event is posted and
     * the time is not updated. Any exception, such as a layout manager that is not a
     * LinearLayoutManager, is printed and swallowed.
     */
    private void postScrollEvent(){
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int count = mAdapter.getItemCount();
            LogUtils.d("lastVisibleItemPosition=" + lastVisibleItemPosition + ",count=" + count);
            if (lastVisibleItemPosition != -1) {
                EventBus.getDefault().post(new RefreshEvent(lastVisibleItemPosition >= 3));
                lastReportTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 检查中线上的帖子（刚好划过中线和正在中线的帖子）
     * 上滑时，由上向下依次判断item是否经过或在中线上，如果是，则停止遍历，无需再遍历下方的item
     * 下滑时，由下向上依次判断item是否经过或在中线上，如果是，则停止遍历，无需再遍历上方的item
     */
    public void checkMiddleLineItems() {
        try {
            //还未显示或销毁了，直接不再处理
            if (!isVisible()) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // -1 means the layout manager has no visible rows yet.
            if (firstVisibleItemPosition == -1 || lastVisibleItemPosition == -1) {
                return;
            }
            if (mAdapter == null || CollectionUtils.isEmpty(mAdapter.getItems())) {
                return;
            }

            List<JokeArticle> items = mAdapter.getItems();
            JokeArticle article = null;
            // Scanning from the top when dy was positive makes the uppermost matching row win; the
            // other branch scans from the bottom.
            if (isScrollingDown) {//上滑，顺序遍历
                for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                    // Visible positions can run past the article list when the adapter has more
                    // rows than items; the scan ends there, with nothing entered or left.
                    if (i >= items.size()) {
                        return;
                    }
                    article = items.get(i);
                    // This can be null for a position with no bound holder. The next line then
                    // throws, and the outer catch ends this check silently.
                    RecyclerView.ViewHolder viewHolder = mRecycleView.findViewHolderForAdapterPosition(i);
                    View itemView = viewHolder.itemView;
                    Rect globalRect = new Rect();
                    // Global visible rect is in screen coordinates, the same space as
                    // middleLineOffset, which counts from the top of the screen including the
                    // status bar.
                    itemView.getGlobalVisibleRect(globalRect);
                    // The enter test runs before the leave test for each row. The first hit of
                    // either ends the scan, so one check makes at most one enter or one leave
                    // call.
                    boolean crossMiddleLine = middleLineHelper.isCrossingMiddleLine(globalRect, article, isScrollingDown, middleLineOffset);
                    if (crossMiddleLine) {
                        middleLineHelper.onEnterMiddleLine(article, getContext());
                        return;
                    }
                    boolean leaving = middleLineHelper.isLeavingMiddleLine(globalRect, article, isScrollingDown, middleLineOffset);
                    if (leaving) {
                        middleLineHelper.onLeaveMiddleLine(article, getContext());
                        return;
                    }
                }
            } else {// 下滑。逆序遍历
                for (int i = lastVisibleItemPosition; i >= firstVisibleItemPosition; i--) {
                    if (i >= items.size()) {
                        return;
                    }
                    article = items.get(i);
                    RecyclerView.ViewHolder viewHolder = mRecycleView.findViewHolderForAdapterPosition(i);
                    View itemView = viewHolder.itemView;
                    Rect globalRect = new Rect();
                    itemView.getGlobalVisibleRect(globalRect);
                    boolean crossMiddleLine = middleLineHelper.isCrossingMiddleLine(globalRect, article, isScrollingDown, middleLineOffset);
                    if (crossMiddleLine) {
                        middleLineHelper.onEnterMiddleLine(article, getContext());
                        return;
                    }
                    boolean leaving = middleLineHelper.isLeavingMiddleLine(globalRect, article, isScrollingDown, middleLineOffset);
                    if (leaving) {
                        middleLineHelper.onLeaveMiddleLine(article, getContext());
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends only this check; the next scroll schedules another.
            e.printStackTrace();
        }
    }


    /**
     * Example: statusHeight 60, topBarHeight 140, ScreenUtils.getScreenHeight() 1920 and SizeUtils.dp2px(51) 153 give 60 + 140 +
     * (1920 - 60 - 140 - 153) / 2 = 983. The integer division drops any half pixel.
     */
    private int calculateMiddleLineOffset() {
        int statusHeight = BarUtils.getStatusBarHeight();
        int topBarHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.base_topbar_height);
        // Half the height left after the status bar, top bar and a 51dp bottom strip, shifted down
        // by the two top bars so the result is a screen y.
        return statusHeight + topBarHeight + ((ScreenUtils.getScreenHeight() - statusHeight - topBarHeight - SizeUtils.dp2px(51)) / 2);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pager adapters can call this before the view exists. Then isViewCreated is false and
        // initView does the first refresh, while hasAutoRefreshed keeps it to one across both
        // paths.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !hasAutoRefreshed && isViewCreated) {
            autoPullRefresh();
            hasAutoRefreshed = true;
        }
    }


    @Subscribe
    public void onHomeRefreshEvent(EmptyEvent emptyEvent) {
        // Every subscribed page receives the event, but only a fragment that is both not hidden
        // and visible to the user scrolls and refreshes.
        if (!isHidden() && getUserVisibleHint()) {
            mRecycleView.scrollToPosition(0);
            autoPullRefresh();
        }
    }


    /**
     * The channel goes both into the arguments and into the presenter, which passes it to the data
     * engine on each load. setPresenter and attachView link fragment and presenter in both
     * directions before the fragment is returned.
     */
    public static HomeListFragment newInstance(String channel) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle args = new Bundle();
        args.putString(CHANNEL_KEY, channel);
        fragment.setArguments(args);
        HomeListPresenter presenter = new HomeListPresenter(channel);
        fragment.setPresenter(presenter);
        presenter.attachView(fragment);
        return fragment;
    }


    @Override
    public void autoPlay() {
        // Runs autoPlayHelper.play() 500 ms later on the list's message queue; the presenter calls
        // this after a refresh has filled data.
        mRecycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoPlayHelper.play();
            }
        },500);
    }
}
