/*
 * Wraps the comment detail requests on the shared API service: one comment, its reply pages,
 * posting a reply, and adding or removing a digg. Each method builds the call and hands it to
 * ApiServiceManager.request together with the caller's callback, so threading and error handling
 * are left to that manager. The class keeps no state.
 */
package com.melvabex.joke.jokemodule.comment_detail.engine;

import com.melvabex.joke.componentservice.http.ApiService;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.util.List;

/**
 * 评论详情数据：评论、回复列表、回复和点赞
 */
public class CommentDetailDataEngine {

    /**
     * Fetched on every call, not cached in a field.
     */
    private ApiService api() {
        return ApiServiceManager.getInstance().getApiService();
    }

    public void requestCommentDetail(String articleId, String commentId, ApiServiceManager.NetCallback<JokeComment> callback) {
        // The comment is delivered to the callback as one JokeComment.
        ApiServiceManager.getInstance().request(api().getCommentDetail(articleId, commentId), callback);
    }

    /**
     * 评论的回复，page 从 0 开始
     */
    public void requestCommentList(String articleId, String commentId, int page, int size,
                                   ApiServiceManager.NetCallback<List<JokeComment>> callback) {
        // The page number and size are passed through as given; the range is not checked here.
        ApiServiceManager.getInstance().request(api().getReplyList(articleId, commentId, page, size), callback);
    }

    /**
     * 回复评论 commentId；replyTo, when given, is the reply addressed and is sent in its place
     */
    public void replyComment(String commentId, String content, String photoUrls, String articleId, String replyTo,
                             ApiServiceManager.NetCallback<JokeComment> callback) {
        // The reply is posted as a comment on the article whose target is the reply being
        // answered, or else the comment itself. For example, commentId "c1" with replyTo "r7"
        // targets "r7", and with replyTo null it targets "c1".
        ApiServiceManager.getInstance().request(api().publishComment(articleId, content, replyTo != null ? replyTo : commentId, photoUrls), callback);
    }

    public void replyCommentDigg(String articleId, String commentId, String userId, ApiServiceManager.NetCallback<Object> callback) {
        // The response body is not used, so the callback gets a plain Object.
        ApiServiceManager.getInstance().request(api().diggComment(articleId, commentId, userId), callback);
    }

    public void replyCommentCancelDigg(String articleId, String commentId, String userId, ApiServiceManager.NetCallback<Object> callback) {
        // Mirrors replyCommentDigg with the cancel call and the same arguments.
        ApiServiceManager.getInstance().request(api().cancelDiggComment(articleId, commentId, userId), callback);
    }
}
