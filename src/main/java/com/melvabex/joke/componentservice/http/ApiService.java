/*
 * Retrofit interface for the server: each method maps to a path relative to ApiConfig.BASE_URL and
 * returns a cold Observable that ApiServiceManager runs. GET methods send their arguments as query
 * parameters and form POSTs send them as url-encoded fields. Responses are parsed by Gson into the
 * declared type.
 */
package com.melvabex.joke.componentservice.http;

import com.melvabex.joke.componentservice.db.table.UserEntity;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.http.model.VersionInfo;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 服务器接口。Actions without data answer {} (an Object here).
 */
public interface ApiService {

    /**
     * 登录：名字换取用户和 token
     */
    @FormUrlEncoded
    @POST("login")
    Observable<UserEntity> login(@Field("name") String name);

    /**
     * 频道的下一页段子，没有更多时为空列表
     */
    @GET("article/list")
    Observable<List<JokeArticle>> getJokeList(@Query("channel") String channel);

    /**
     * Fetches a single article; the id goes in the query string, not the body.
     */
    @GET("article/detail")
    Observable<JokeArticle> getJokeDetail(@Query("articleId") String articleId);

    /**
     * 我的收藏，lastArticleId 之后的一页；空字符串为第一页
     */
    @GET("article/collectList")
    Observable<List<JokeArticle>> getMyCollectList(@Query("lastArticleId") String lastArticleId);

    /**
     * Like and its cancel, dislike and its cancel, share and collect all post only the article id;
     * the {} reply is parsed into a plain Object and carries no data.
     */
    @FormUrlEncoded
    @POST("article/like")
    Observable<Object> likeJokeArticle(@Field("articleId") String articleId);

    /**
     * Reverses likeJokeArticle for the same article id.
     */
    @FormUrlEncoded
    @POST("article/cancelLike")
    Observable<Object> cancelLikeJokeArticle(@Field("articleId") String articleId);

    /**
     * Posts a dislike; cancelDislikeJokeArticle reverses it.
     */
    @FormUrlEncoded
    @POST("article/dislike")
    Observable<Object> dislikeJokeArticle(@Field("articleId") String articleId);

    /**
     * Reverses dislikeJokeArticle for the same article id.
     */
    @FormUrlEncoded
    @POST("article/cancelDislike")
    Observable<Object> cancelDislikeJokeArticle(@Field("articleId") String articleId);

    /**
     * Posts a share of the article; the reply carries no data.
     */
    @FormUrlEncoded
    @POST("article/share")
    Observable<Object> shareJokeArticle(@Field("articleId") String articleId);

    /**
     * Adds the article to the collection listed by getMyCollectList.
     */
    @FormUrlEncoded
    @POST("article/collect")
    Observable<Object> collectJokeArticle(@Field("articleId") String articleId);

    /**
     * Removes the article from that collection.
     */
    @FormUrlEncoded
    @POST("article/cancelCollect")
    Observable<Object> cancelCollectJokeArticle(@Field("articleId") String articleId);

    /**
     * 保存浏览记录
     */
    @FormUrlEncoded
    @POST("history/save")
    Observable<Object> saveMyHistory(@Field("articleId") String articleId);

    /**
     * 段子的评论，lastId 之后的一页；0 为第一页
     */
    @GET("comment/list")
    Observable<List<JokeComment>> getCommentList(@Query("articleId") String articleId, @Query("lastId") long lastId);

    /**
     * Fetches one comment; both ids go in the query string.
     */
    @GET("comment/detail")
    Observable<JokeComment> getCommentDetail(@Query("articleId") String articleId, @Query("commentId") String commentId);

    /**
     * 评论的回复，page 从 0 开始
     */
    @GET("comment/replyList")
    Observable<List<JokeComment>> getReplyList(@Query("articleId") String articleId, @Query("commentId") String commentId,
                                               @Query("page") int page, @Query("size") int size);

    /**
     * 评论点赞；userId is the caller's user id or token (the token header names the user too)
     */
    @FormUrlEncoded
    @POST("comment/digg")
    Observable<Object> diggComment(@Field("articleId") String articleId, @Field("commentId") String commentId,
                                   @Field("userId") String userId);

    /**
     * Reverses diggComment and takes the same three fields, so userId follows the same rule.
     */
    @FormUrlEncoded
    @POST("comment/cancelDigg")
    Observable<Object> cancelDiggComment(@Field("articleId") String articleId, @Field("commentId") String commentId,
                                         @Field("userId") String userId);

    /**
     * 发表评论；replyTo 为 null 时评论段子，否则回复该评论。photoUrls 逗号分隔
     */
    @FormUrlEncoded
    @POST("comment/publish")
    Observable<JokeComment> publishComment(@Field("articleId") String articleId, @Field("content") String content,
                                           @Field("replyTo") String replyTo, @Field("photoUrls") String photoUrls);

    /**
     * 上传文件，返回 {"url": ...}
     */
    @Multipart
    @POST("upload")
    Observable<Map<String, String>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Takes no parameters; like every request, it carries the token header when a token is
     * present.
     */
    @GET("message/check")
    Observable<MessageBean> checkNewMessage();

    /**
     * Sends versionName as a query parameter and parses the reply into VersionInfo.
     */
    @GET("version/check")
    Observable<VersionInfo> getVersionInfo(@Query("versionName") String versionName);
}
