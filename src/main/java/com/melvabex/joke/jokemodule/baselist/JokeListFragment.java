/*
 * Shows a pageable list of articles. Pull-down and pull-up gestures call the presenter's loadData,
 * and the presenter answers through fillData, showEmptyView, showFailedView and finishLoadingAnim.
 * Row taps come from BaseJokeListAdapter and either open the detail, comment or photo screens or
 * are forwarded to the presenter. The fragment stays registered on the default EventBus from
 * initView to onDestroyView and copies article changes made elsewhere into the rows it holds. Its
 * AutoPlayHelper is stopped whenever the fragment pauses, is hidden or loses its view.
 */
package com.melvabex.joke.jokemodule.baselist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoLauncher;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.test.ShareDialogListener;
import com.melvabex.joke.componentservice.module.test.TestService;
import com.melvabex.joke.componentservice.util.MediaUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.adapter.BaseJokeListAdapter;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.baselist.autoplay.AutoPlayHelper;
import com.melvabex.joke.jokemodule.comment_detail.CommentDetailActivity;
import com.melvabex.joke.jokemodule.data.event.ArticleChangedEvent;
import com.melvabex.joke.jokemodule.data.event.SyncArticleDataEvent;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 段子列表fragment：下拉刷新、上拉加载、空页面和失败页面，以及每行的点击。
 * Subclasses give the presenter; their @Subscribe methods are registered with this one's.
 */
public class JokeListFragment<P extends JokeListContract.Presenter> extends BaseMvpFragment<P>
        implements JokeListContract.View<P>, DetailCommentAdapter.OnClickCommentListener,
        BaseJokeListAdapter.OnJokeItemClickListener {

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecycleView;
    protected View mEmptyView;
    protected View mFailedView;
    /**
     * Built once by initAdapter and never cleared, so a recreated view gets the same adapter and
     * the same items back.
     */
    protected BaseJokeListAdapter mAdapter;
    /**
     * Created anew in initView. The null checks in setUserVisibleHint and onPause cover calls that
     * arrive before the view exists.
     */
    protected AutoPlayHelper autoPlayHelper;

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needs the inflated layout, because getView() returns null until onCreateView has
        // returned.
        View root = getView();
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        mRecycleView = root.findViewById(R.id.rv_joke_list);
        mEmptyView = root.findViewById(R.id.tv_joke_list_empty);
        mFailedView = root.findViewById(R.id.tv_joke_list_failed);

        // Must stay a LinearLayoutManager, since AutoPlayHelper.play casts the layout manager to
        // one.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();
        autoPlayHelper = new AutoPlayHelper(mRecycleView);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true asks for the first page again; the matching finishLoadingAnim(true, ...)
                // call ends this header spinner.
                getPresenter().loadData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false asks for the next page; finishLoadingAnim(false, ...) ends the footer
                // animation and can switch loading more off.
                getPresenter().loadData(false);
            }
        });
        // Tapping the empty or the failed view tries again.
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoPullRefresh();
            }
        };
        mEmptyView.setOnClickListener(retry);
        mFailedView.setOnClickListener(retry);

        // Registering here and unregistering in onDestroyView ties the subscriptions to the view's
        // life, since the handlers use mAdapter and mRecycleView. Registering twice without
        // unregistering would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    /**
     * Creates the adapter and puts it on the list; subclasses may use another adapter.
     */
    protected void initAdapter() {
        // The null check keeps an adapter set earlier, by a subclass or by a former view, so its
        // items survive. Only the RecyclerView is given the adapter again.
        if (mAdapter == null) {
            mAdapter = new BaseJokeListAdapter(getActivity(), this);
            // The fragment gets top-comment taps through the constructor argument and row taps
            // through this listener.
            mAdapter.setListener(this);
        }
        mRecycleView.setAdapter(mAdapter);
    }

    /**
     * Starts a refresh as if the user had pulled the list down.
     */
    public void autoPullRefresh() {
        // Hiding both state views first leaves only the refresh header visible. What shows
        // afterwards is decided by fillData, showEmptyView or showFailedView.
        mEmptyView.setVisibility(View.GONE);
        mFailedView.setVisibility(View.GONE);
        // autoRefresh animates the header and then fires the OnRefreshListener above, which calls
        // loadData(true).
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void finishLoadingAnim(boolean refresh, boolean noMore) {
        if (refresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Applied after either kind of load. A refresh with noMore false therefore turns loading
        // more back on after an earlier page had run out.
        mRefreshLayout.setNoMoreData(noMore);
    }

    @Override
    public void showEmptyView() {
        // The empty and failed views are kept exclusive, so showing one always hides the other.
        mFailedView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailedView() {
        mEmptyView.setVisibility(View.GONE);
        mFailedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void fillData(List<JokeArticle> articles) {
        mEmptyView.setVisibility(View.GONE);
        mFailedView.setVisibility(View.GONE);
        // The adapter keeps this list object, so later edits from syncRows or removeItem change
        // the caller's list too.
        mAdapter.setItems(articles);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A list swiped away stops its video.
        if (!isVisibleToUser && autoPlayHelper != null) {
            autoPlayHelper.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoPlayHelper != null) {
            autoPlayHelper.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so no event handler reaches the old list. initView
        // registers again if the view is rebuilt.
        EventBus.getDefault().unregister(this);
        autoPlayHelper.stop();
        super.onDestroyView();
    }

    /**
     * Another screen or list changed an article's like, dislike, collect or share state: rows
     * showing the same article take it over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncArticleDataEvent(SyncArticleDataEvent event) {
        syncRows(event.getArticle(), true);
    }

    /**
     * A comment was published on the detail screen: rows of that article show the new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleChangedEvent(ArticleChangedEvent event) {
        syncRows(event.getArticle(), false);
    }

    /**
     * Copies the changed article's comment count, and with allState its votes, collect and share
     * count, into every row of the same article.
     */
    private void syncRows(JokeArticle changed, boolean allState) {
        List<JokeArticle> items = mAdapter.getItems();
        // Every row is checked rather than stopping at the first match, because the same article
        // may appear more than once.
        for (int i = 0; i < items.size(); i++) {
            JokeArticle article = items.get(i);
            // TextUtils.equals also counts two null ids as equal.
            if (TextUtils.equals(article.articleId, changed.articleId)) {
                // The comment count is always copied, and the rest only when allState is true. For
                // example, a SyncArticleDataEvent with liked true and likeCount 8 sets both
                // fields, while an ArticleChangedEvent with commentCount 5 changes only
                // commentCount.
                article.commentCount = changed.commentCount;
                if (allState) {
                    article.liked = changed.liked;
                    article.disliked = changed.disliked;
                    article.collected = changed.collected;
                    article.likeCount = changed.likeCount;
                    article.shareCount = changed.shareCount;
                }
                refreshRow(i, article);
            }
        }
    }

    /**
     * Redraws the counts of a row on screen; rows off screen show the article when bound.
     */
    private void refreshRow(int position, JokeArticle article) {
        // Returns null for rows that are not laid out, so only on-screen rows are redrawn here.
        // The others read the changed fields when they are next bound.
        RecyclerView.ViewHolder holder = mRecycleView.findViewHolderForAdapterPosition(position);
        if (holder instanceof JokeListBaseHolder) {
            ((JokeListBaseHolder) holder).refreshState(article);
        }
    }

    @Override
    public void onClickItem(JokeListBaseHolder holder, JokeArticle article, int position) {
        // onClickItem and onClickComment open the same detail screen and differ only in this flag.
        JokeDetailActivity.start(getContext(), article, false);
    }

    @Override
    public void onClickLike(JokeListBaseHolder holder, JokeArticle article, int position) {
        getPresenter().likeArticle(holder, article, position);
    }

    @Override
    public void onClickDislike(JokeListBaseHolder holder, JokeArticle article, int position) {
        getPresenter().dislikeArticle(holder, article, position);
    }

    @Override
    public void onClickComment(JokeListBaseHolder holder, JokeArticle article, int position) {
        JokeDetailActivity.start(getContext(), article, true);
    }

    /**
     * Opens the share dialog; its collect button collects, and a completed share is counted.
     */
    @Override
    public void onClickShare(final JokeListBaseHolder holder, final JokeArticle article, final int position) {
        // The share dialog comes from whichever TestService the Router holds. With none
        // registered, the tap does nothing.
        TestService service = (TestService) Router.getInstance().getService(TestService.class.getSimpleName());
        if (service != null) {
            service.showdialog(MediaUtils.toShareInfo(article, false), getActivity(), new ShareDialogListener() {
                @Override
                public boolean isFavorite() {
                    // Read each time the dialog asks, so it reflects the article's collected field
                    // at that moment.
                    return article.collected;
                }

                @Override
                public void favorite() {
                    // favorite and cancelFavorite make the same call, so the only thing that tells
                    // the presenter which one happened is the article passed in.
                    getPresenter().collectArticle(holder, article, position);
                }

                @Override
                public void cancelFavorite() {
                    getPresenter().collectArticle(holder, article, position);
                }

                @Override
                public void shareSuccessed() {
                    // Reached only when the dialog reports a completed share, not when it merely
                    // opens.
                    getPresenter().shareArticle(article, holder);
                }
            });
        }
    }

    @Override
    public void onClickPhoto(JokeListBaseHolder holder, JokeArticle article, int photoPosition) {
        // photoPosition chooses which photo the browser starts at, out of the browse info
        // MediaUtils builds from the article.
        BrowsePhotoLauncher.launch(getContext(), MediaUtils.buildBrowseInfoFromJoke(article, photoPosition));
    }

    @Override
    public void onDiggComment(JokeComment comment, ImageView imageView, TextView textView) {
        getPresenter().likeGodComment(comment, imageView, textView);
    }

    @Override
    public void onClickCommentPhoto(JokeComment comment, int position) {
        BrowsePhotoLauncher.launch(getContext(), MediaUtils.buildBrowseInfoFromMedia(comment, position));
    }

    @Override
    public void onClickCommentContent(JokeComment comment) {
        // The comment screen is opened by the comment id together with the id of the article the
        // comment belongs to.
        CommentDetailActivity.start(getContext(), comment.getCommentId(), comment.getBelongArticleId(), false);
    }
}
