/*
 * Defines the two sides of the article list's MVP pair, shared by the home list and the collect
 * list. The presenter loads pages and carries out like, dislike, collect, share and comment-like
 * actions. The view reports the results through loading animations, the empty or failed state and
 * the full list.
 */
package com.melvabex.joke.jokemodule.baselist;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;

import java.util.List;

/**
 * Description: 段子列表的契约类，首页列表和收藏列表共用
 */
public interface JokeListContract {

    interface View<P> {
        /**
         * Ends the refresh (refresh true) or the load-more animation; noMore closes loading more.
         */
        void finishLoadingAnim(boolean refresh, boolean noMore);

        void showEmptyView();

        void showFailedView();

        /**
         * The whole list to show, not only the new page.
         */
        void fillData(List<JokeArticle> articles);
    }

    interface Presenter {
        /**
         * refresh true loads the first page again, false loads the next one.
         */
        void loadData(boolean refresh);

        /**
         * The holder and position identify the tapped row so the presenter can reach it.
         * JokeListFragment passes them on unchanged from the adapter's click.
         */
        void likeArticle(JokeListBaseHolder holder, JokeArticle article, int position);

        void shareArticle(JokeArticle article, JokeListBaseHolder holder);

        void dislikeArticle(JokeListBaseHolder holder, JokeArticle article, int position);

        void collectArticle(JokeListBaseHolder holder, JokeArticle article, int position);

        void likeGodComment(JokeComment comment, ImageView likeIcon, TextView likeCountView);
    }
}
