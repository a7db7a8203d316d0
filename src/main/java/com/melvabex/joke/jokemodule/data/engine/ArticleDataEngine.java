/*
 * Gives Observables for article lists: one channel's next page and the user's collected articles.
 * Each request is subscribed on the io scheduler and observed on the Android main thread, so
 * subscribers may touch views in onNext. Callers must dispose their subscriptions themselves.
 */
package com.melvabex.joke.jokemodule.data.engine;

import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 段子数据。The Observables run on io and deliver on the main thread.
 */
public class ArticleDataEngine {

    /**
     * 频道的下一页段子；没有更多时为空列表
     */
    public Observable<List<JokeArticle>> getJokeListFromCategory(String channel) {
        // Takes only the channel and no page token, so which page comes back is decided by the
        // server.
        return ApiServiceManager.getInstance().getApiService().getJokeList(channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 我的收藏，lastArticleId 之后的一页；"" 为第一页
     */
    public Observable<List<JokeArticle>> getMyCollectList(String lastArticleId) {
        // lastArticleId moves the list forward; pass the id of the last item already shown to get
        // the next page.
        return ApiServiceManager.getInstance().getApiService().getMyCollectList(lastArticleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
