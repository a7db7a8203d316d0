/*
 * Defines the calls between the joke detail screen and its presenter. The presenter loads the
 * article and its comment pages, records history, and sends like, collect, share and comment digg
 * actions. Results come back through View methods; after an article action the View redraws from
 * the article object that the presenter has changed.
 */
package com.melvabex.joke.jokemodule.detail;

import android.content.Context;

import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.util.List;

/**
 * The joke detail screen and its presenter.
 */
public interface JokeDetailContract {

    /**
     * Implemented by the fragment; the presenter calls these with results, and uses getContext to
     * open sign-in.
     */
    interface View {
        /**
         * The screen's context (the fragment's own getContext).
         */
        Context getContext();

        void fillArticleData(JokeArticle article);

        void onLoadArticleFailed();

        /**
         * One page of comments, to append.
         */
        void showCommentListSuccessed(List<JokeComment> comments);

        /**
         * Gets the HttpError, unlike the other failure callbacks here.
         */
        void showCommentListFailed(HttpError httpError);

        /**
         * Shows the article's like, comment and collect state again.
         */
        void refreshCommentLayout();

        void showDiggCommentSuccess();

        void showCaneclDiggCommentSuccess();
    }

    /**
     * Article actions take the JokeArticle itself, because the presenter updates its fields when
     * the server accepts the action.
     */
    interface Presenter {
        void loadJokeDetail(String articleId);

        void saveMyHistory(String articleId);

        /**
         * lastId is the id of the last comment shown; 0 asks for the first page.
         */
        void getCommentList(long lastId, String articleId);

        void diggComment(String articleId, String commentId, String userId);

        void cancelCommentDigg(String articleId, String commentId, String userId);

        /**
         * Flips the state according to article.liked at the time of the call.
         */
        void likeArticle(JokeArticle article);

        /**
         * Needs a signed-in user.
         */
        void collectArticle(JokeArticle article);

        void shareArticle(JokeArticle article);
    }
}
