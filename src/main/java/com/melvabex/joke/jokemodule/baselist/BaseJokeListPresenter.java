/*
 * Presenter base for joke lists that turns row taps into server requests and, on success, changes
 * the JokeArticle or JokeComment in place. Each action reads the current local flag to choose
 * between a request and its cancel. In the callback it sets the flag, adjusts the count and
 * redraws the holder only if holder.article is still the same object. Every article action except
 * sharing then posts a SyncArticleDataEvent on the default EventBus. The failure callbacks are
 * empty, so a failed request leaves the model and the views as they were.
 */
package com.melvabex.joke.jokemodule.baselist;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.LoginNavigator;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.jokemodule.util.CountFormatter;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.data.event.SyncArticleDataEvent;
import com.melvabex.joke.jokemodule.data.engine.ArticleDataEngine;
import com.melvabex.joke.jokemodule.data.engine.DataEngineManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseJokeListPresenter<V extends JokeListContract.View<? extends JokeListContract.Presenter>> extends BasePresenter<V> implements JokeListContract.Presenter {

    /**
     * Looked up once per presenter from the DataEngineManager singleton while the field
     * initialisers run, before any subclass constructor body.
     */
    protected ArticleDataEngine articleDataEngine = DataEngineManager.getInstance().getDataEngine(ArticleDataEngine.class);

    /**
     * 笑话记录
     */
    protected List<JokeArticle> articles = new ArrayList<>();

    @Override
    public void start() {
    }


    @Override
    public void destroy() {

    }

    /**
     * Toggles the like. A liked article sends a cancel; otherwise it sends a like. On success the
     * holder, if it still shows the article, is rebound and a SyncArticleDataEvent is posted so
     * subscribers can sync the same article.
     */
    @Override
    public void likeArticle(final JokeListBaseHolder holder, final JokeArticle article, final int position) {
        // The direction comes from the local flag at tap time. Two taps before the first reply
        // both read the same flag and send the same request, which changes the count once.
        if (article.liked) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().cancelLikeJokeArticle(article.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onSucceed(Object data) {
                    // The flag is checked again inside the callback so the count only moves when
                    // the flag really changes: liked with likeCount 5 gives 4 after one success,
                    // and a second success leaves it at 4.
                    if (article.liked) {
                        article.liked = false;
                        article.likeCount--;
                    }
                    // The row may have been recycled for another article while the request was in
                    // flight, so only a holder still pointing at this exact object is rebound.
                    if (holder.article == article) {
                        holder.bindData(article, position);
                    }
                    // Posted whether or not the holder was rebound above.
                    EventBus.getDefault().post(new SyncArticleDataEvent(article));
                }

                @Override
                public void onFailed(HttpError error) {

                }
            });
        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().likeJokeArticle(article.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onSucceed(Object data) {
                    // Same guard for liking: liked false with likeCount 4 becomes liked true with
                    // 5, and a second success keeps 5.
                    if (!article.liked) {
                        article.liked = true;
                        article.likeCount++;
                    }
                    //点赞后，不喜欢状态置false
                    article.disliked = false;
                    if (holder.article == article) {
                        holder.bindData(article, position);
                    }
                    EventBus.getDefault().post(new SyncArticleDataEvent(article));
                }

                @Override
                public void onFailed(HttpError error) {

                }
            });
        }
    }


    @Override
    public void shareArticle(final JokeArticle article, final JokeListBaseHolder holder) {
        // Each successful share adds one with no guard, so two successes from 3 give 5. Only
        // refreshState is called, which redraws the counters and selection states but not the
        // nickname, avatar or text. No sync event is posted.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().shareJokeArticle(article.articleId), new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                article.setShareCount(article.getShareCount() + 1);
                // The row may show another article by now.
                if (holder.article == article) {
                    holder.refreshState(article);
                }
            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }


    @Override
    public void dislikeArticle(final JokeListBaseHolder holder, final JokeArticle article, final int position) {
        if (article.disliked) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().cancelDislikeJokeArticle(article.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onSucceed(Object data) {
                    // Cancelling a dislike only clears the flag; the like flag and the like count
                    // stay as they are.
                    article.disliked = false;
                    if (holder.article == article) {
                        holder.bindData(article, position);
                    }
                    EventBus.getDefault().post(new SyncArticleDataEvent(article));
                }

                @Override
                public void onFailed(HttpError error) {

                }
            });
        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().dislikeJokeArticle(article.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onSucceed(Object data) {
                    article.disliked = true;
                    //如果已经点赞了之后，再点不顶  点赞就需要改变状态。并且数量-1
                    if (article.liked) {
                        article.liked = false;
                        article.likeCount--;
                    }
                    if (holder.article == article) {
                        holder.bindData(article, position);
                    }
                    EventBus.getDefault().post(new SyncArticleDataEvent(article));
                }

                @Override
                public void onFailed(HttpError error) {

                }
            });
        }
    }


    @Override
    public void collectArticle(final JokeListBaseHolder holder, final JokeArticle article, final int position) {
        // Without a logged-in user no request is sent; the login screen is opened from the row's
        // context and the tap ends there.
        if (!UserInfoManager.getInstance().isLogin()) {
            LoginNavigator.toLogin(holder.itemView.getContext());
        } else {
            // The direction is captured before the request. Each callback sets collected to a
            // fixed value instead of toggling it, so a repeated success leaves the same state.
            final boolean isCollected = article.isCollected();
            if (isCollected) {
                ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().cancelCollectJokeArticle(article.articleId),
                        new ApiServiceManager.NetCallback<Object>() {
                            @Override
                            public void onSucceed(Object data) {
                                article.setCollected(false);
                                // The holder is not rebound here; the new collected state travels
                                // only through the article and the event.
                                EventBus.getDefault().post(new SyncArticleDataEvent(article));
                            }

                            @Override
                            public void onFailed(HttpError error) {
                            }
                        });

            } else {
                ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().collectJokeArticle(article.articleId),
                        new ApiServiceManager.NetCallback<Object>() {
                            @Override
                            public void onSucceed(Object data) {
                                article.setCollected(true);
                                EventBus.getDefault().post(new SyncArticleDataEvent(article));
                            }

                            @Override
                            public void onFailed(HttpError error) {
                            }
                        });
            }
        }
    }

    @Override
    public void likeGodComment(final JokeComment comment, final ImageView likeIcon, final TextView likeCountView) {
        // The token is read at tap time and passed with the article id and comment id.
        final String token = UserInfoManager.getInstance().getToken();
        if (comment.liked) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().cancelDiggComment(comment.getBelongArticleId(), comment.getCommentId(), token)
                    , new ApiServiceManager.NetCallback<Object>() {
                        @Override
                        public void onSucceed(Object data) {
                            // Same guard as for articles: the comment's count moves only when its
                            // flag changes.
                            if (comment.liked) {
                                comment.liked = false;
                                comment.likeCount--;
                            }
                            // The icon and count view passed in are updated directly; both get the
                            // new selected state and the text shows the formatted count.
                            likeIcon.setSelected(false);
                            likeCountView.setSelected(false);
                            likeCountView.setText(CountFormatter.format(comment.getLikeCount()));
                        }

                        @Override
                        public void onFailed(HttpError error) {

                        }
                    });

        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().diggComment(comment.getBelongArticleId(), comment.getCommentId(), token)
                    , new ApiServiceManager.NetCallback<Object>() {
                        @Override
                        public void onSucceed(Object data) {
                            if (!comment.liked) {
                                comment.liked = true;
                                comment.likeCount++;
                            }
                            likeIcon.setSelected(true);
                            likeCountView.setSelected(true);
                            likeCountView.setText(CountFormatter.format(comment.getLikeCount()));
                        }

                        @Override
                        public void onFailed(HttpError error) {

                        }
                    });
        }
    }
}
