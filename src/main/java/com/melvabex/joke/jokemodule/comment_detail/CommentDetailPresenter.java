/*
 * Connects the comment-detail view to CommentDetailDataEngine. Each request method forwards to the
 * engine with a callback that casts the result and calls the matching view method. The engine is
 * fetched in start, which the constructor calls, so requests work right after construction. Detail
 * and reply-list failures are reported to the view; the callbacks for replying, liking and
 * unliking do nothing on failure.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.jokemodule.comment_detail.engine.CommentDetailDataEngine;
import com.melvabex.joke.jokemodule.data.engine.DataEngineManager;

import java.util.List;

public class CommentDetailPresenter extends BasePresenter<CommentDetailContract.View> implements CommentDetailContract.Presenter {
    /**
     * Obtained from DataEngineManager in start; every request goes through it.
     */
    private CommentDetailDataEngine dataEngine;


    public CommentDetailPresenter() {
        // Calling start here means the engine is set before the view's first request.
        start();
    }

    @Override
    public void start() {
        // Calling start again fetches the engine from the manager again and replaces the field.
        dataEngine = DataEngineManager.getInstance().getDataEngine(CommentDetailDataEngine.class);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadCommentDetail(String articleId, String commentId) {
        dataEngine.requestCommentDetail(articleId, commentId, new ApiServiceManager.NetCallback() {
            @Override
            public void onSucceed(Object result) {
                // The engine's result is cast to JokeComment before it is handed to the view.
                onDetailLoaded((JokeComment) result);
            }

            @Override
            public void onFailed(HttpError error) {
                getView().showCommentDetailFail();
            }

            public void onDetailLoaded(JokeComment comment) {
                getView().showCommentDetailSuccess(comment);
            }
        });


    }

    @Override
    public void loadReplyCommnetList(String id, String commentId, int pageIndex, int pageSize) {

        dataEngine.requestCommentList(id, commentId, pageIndex, pageSize, new ApiServiceManager.NetCallback() {
            @Override
            public void onSucceed(Object replies) {
                // Unchecked cast: the list elements are used as JokeComment by the view.
                onRepliesLoaded((List) replies);

            }

            public void onRepliesLoaded(List<JokeComment> replies) {
                getView().showReplyCommnetListSuccess(replies);

            }

            @Override
            public void onFailed(HttpError error) {
                getView().showReplyCommnetListFail();

            }
        });

    }

    @Override
    public void replyCmment(String commentId, String content, String photoUrlsm, String articleId, String replyTo) {
        dataEngine.replyComment(commentId, content, photoUrlsm, articleId, replyTo, new ApiServiceManager.NetCallback() {
            @Override
            public void onSucceed(Object comment) {
                onReplySucceed((JokeComment) comment);
            }

            @Override
            public void onFailed(HttpError error) {

            }

            public void onReplySucceed(JokeComment jokeComment) {
                getView().showReplyCommentSuccess(jokeComment);
            }
        });


    }

    @Override
    public void diggComment(String articleId, String commentId, String userId) {
        // Only success reaches the view, which then marks the header as liked.
        dataEngine.replyCommentDigg(articleId, commentId, userId, new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                getView().showDiggCommentSuccess();
            }

            @Override
            public void onFailed(HttpError error) {

            }
        });

    }

    @Override
    public void cancelCommentDigg(String articleId, String commentId, String userId) {
        // Only success reaches the view, which then clears the header's liked state.
        dataEngine.replyCommentCancelDigg(articleId, commentId, userId, new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                getView().showCaneclDiggCommentSuccess();
            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }
}
