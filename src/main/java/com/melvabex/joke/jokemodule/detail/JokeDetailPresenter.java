/*
 * Loads a joke article and its comments, records the view in history, and sends like, collect,
 * share and comment digg actions for the detail screen. Every call goes through
 * ApiServiceManager.request and answers through getView(). For article actions the JokeArticle
 * passed in is changed on success, and refreshCommentLayout then redraws from it. Failures of
 * actions are not shown anywhere; only the article and comment loads report failure to the view.
 */
package com.melvabex.joke.jokemodule.detail;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.LoginNavigator;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;

import java.util.List;

/**
 * Loads the article and its comments, and sends the detail screen's actions to the server. The
 * article's like, collect and share state changes only after the server accepts the action.
 */
public class JokeDetailPresenter extends BasePresenter<JokeDetailContract.View> implements JokeDetailContract.Presenter {

    @Override
    public void loadJokeDetail(String articleId) {
        // On success the article goes to fillArticleData; on failure the screen is told that
        // loading failed.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().getJokeDetail(articleId), new ApiServiceManager.NetCallback<JokeArticle>() {
            @Override
            public void onSucceed(JokeArticle article) {
                getView().fillArticleData(article);
            }

            @Override
            public void onFailed(HttpError error) {
                getView().onLoadArticleFailed();
            }
        });
    }

    /**
     * Nothing is shown for the result.
     */
    @Override
    public void saveMyHistory(String articleId) {
        // A null callback is passed because nothing reacts to the result.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().saveMyHistory(articleId), null);
    }

    @Override
    public void getCommentList(long lastId, String articleId) {
        // lastId is passed as the server's cursor; 0 asks for the first page.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().getCommentList(articleId, lastId), new ApiServiceManager.NetCallback<List<JokeComment>>() {
            @Override
            public void onSucceed(List<JokeComment> comments) {
                getView().showCommentListSuccessed(comments);
            }

            @Override
            public void onFailed(HttpError error) {
                getView().showCommentListFailed(error);
            }
        });
    }

    @Override
    public void diggComment(String articleId, String commentId, String userId) {
        // Only success is reported; the View updates its digg UI through showDiggCommentSuccess.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().diggComment(articleId, commentId, userId), new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                getView().showDiggCommentSuccess();
            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }

    @Override
    public void cancelCommentDigg(String articleId, String commentId, String userId) {
        // The same pattern as diggComment, with the cancel call and the cancel success callback.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().cancelDiggComment(articleId, commentId, userId), new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                getView().showCaneclDiggCommentSuccess();
            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }

    /**
     * Toggles the like; a like also clears a dislike, as on the lists. The count moves by one
     * locally, once however often the same request succeeds.
     */
    @Override
    public void likeArticle(final JokeArticle article) {
        // The branch is chosen from liked at the time of the tap, and not when the response
        // arrives.
        if (article.liked) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().cancelLikeJokeArticle(article.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onSucceed(Object data) {
                    // The guard keeps a repeated success from counting twice: with liked true and
                    // likeCount 10, the first response sets 9 and the second leaves 9.
                    if (article.liked) {
                        article.liked = false;
                        article.likeCount--;
                    }
                    getView().refreshCommentLayout();
                }

                @Override
                public void onFailed(HttpError error) {

                }
            });
        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().likeJokeArticle(article.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onSucceed(Object data) {
                    // Likewise, from liked false and likeCount 10, one or more successes give
                    // liked true and 11.
                    if (!article.liked) {
                        article.liked = true;
                        article.likeCount++;
                    }
                    // Cleared on every successful like, even when the guard skipped the count.
                    article.disliked = false;
                    getView().refreshCommentLayout();
                }

                @Override
                public void onFailed(HttpError error) {

                }
            });
        }
    }

    /**
     * Needs a signed-in user; otherwise it opens sign-in and sends nothing.
     */
    @Override
    public void collectArticle(final JokeArticle article) {
        // A guest is sent to sign-in with the screen's context, and no request goes out.
        if (!UserInfoManager.getInstance().isLogin()) {
            LoginNavigator.toLogin(getView().getContext());
            return;
        }
        // Collect has no count, so each success sets the flag directly.
        if (article.collected) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().cancelCollectJokeArticle(article.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onSucceed(Object data) {
                    article.collected = false;
                    getView().refreshCommentLayout();
                }

                @Override
                public void onFailed(HttpError error) {

                }
            });
        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().collectJokeArticle(article.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onSucceed(Object data) {
                    article.collected = true;
                    getView().refreshCommentLayout();
                }

                @Override
                public void onFailed(HttpError error) {

                }
            });
        }
    }

    /**
     * Called once the share went out; the server counts it and so does the article.
     */
    @Override
    public void shareArticle(final JokeArticle article) {
        // No check on the article's state; every call that succeeds adds one.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().shareJokeArticle(article.articleId), new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                // The share count goes up by one per accepted share, then the counts are shown
                // again.
                article.shareCount++;
                getView().refreshCommentLayout();
            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }
}
