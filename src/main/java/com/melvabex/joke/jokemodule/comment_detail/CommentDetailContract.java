/*
 * Defines the calls between the comment detail screen and its presenter. The presenter loads the
 * comment and its reply pages, posts replies and toggles diggs, and it reports each result to the
 * View through the matching show method. Only the comment and reply loads have a fail callback
 * here.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.util.List;

/**
 * The comment detail screen and its presenter.
 */
public interface CommentDetailContract {

    /**
     * Implemented by the fragment; the presenter calls these with the outcome of each request.
     */
    interface View {
        void showCommentDetailSuccess(JokeComment comment);

        void showCommentDetailFail();

        /**
         * One page of replies, to append.
         */
        void showReplyCommnetListSuccess(List<JokeComment> comments);

        void showReplyCommnetListFail();

        void showReplyCommentSuccess(JokeComment comment);

        void showDiggCommentSuccess();

        void showCaneclDiggCommentSuccess();
    }

    /**
     * The screen's actions; each one starts a request and answers through the View.
     */
    interface Presenter {
        void start();

        void destroy();

        void loadCommentDetail(String articleId, String commentId);

        /**
         * page is 0-based.
         */
        void loadReplyCommnetList(String articleId, String commentId, int page, int size);

        /**
         * replyTo is the id of the reply being answered; when it is null the reply goes to
         * commentId itself.
         */
        void replyCmment(String commentId, String content, String photoUrls, String articleId, String replyTo);

        void diggComment(String articleId, String commentId, String userId);

        void cancelCommentDigg(String articleId, String commentId, String userId);
    }
}
