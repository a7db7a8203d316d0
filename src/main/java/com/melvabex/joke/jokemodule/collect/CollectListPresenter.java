/*
 * Loads the user's collected articles page by page into the inherited articles list and pushes the
 * whole list to the view after each page. Paging uses a cursor: the id of the last loaded article
 * is sent to fetch the next page. cancelCollect sends a separate request and, only on success,
 * tells the view which position to drop.
 */
package com.melvabex.joke.jokemodule.collect;

import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.BaseJokeListPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class CollectListPresenter extends BaseJokeListPresenter<CollectListContract.View> implements CollectListContract.Presenter {

    @Override
    public void loadData(boolean refresh) {
        // An empty cursor asks for the first page. On load-more with 20 articles held, the cursor
        // is articles.get(19).articleId. A load-more on an empty list falls back to the first
        // page.
        String aid;
        if (refresh) {
            aid = "";
        } else {
            if (CollectionUtils.isEmpty(articles)) {
                aid = "";
            } else {
                aid = articles.get(articles.size() - 1).articleId;
            }
        }
        articleDataEngine.getMyCollectList(aid)
                .subscribe(new Observer<List<JokeArticle>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<JokeArticle> jokeArticles) {
                        if (CollectionUtils.isEmpty(jokeArticles)) {//加载到底
                            // The true flag is passed only for an empty page. A load-more that
                            // returns nothing keeps the held rows and only ends the animation.
                            getView().finishLoadingAnim(refresh, true);
                            // A refresh that finds nothing drops the old rows.
                            if (refresh) {
                                articles.clear();
                                getView().fillData(articles);
                            }
                            if (CollectionUtils.isEmpty(articles)) { // 第一页无数据,显示空
                                getView().showEmptyView();
                            }
                        } else {
                            // A refresh replaces the list instead of appending to it, so reloading
                            // never duplicates rows.
                            if (refresh) {
                                articles.clear();
                            }
                            articles.addAll(jokeArticles);
                            getView().finishLoadingAnim(refresh, false);
                            getView().fillData(articles);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the held articles are left as they are, and the failed view is
                        // shown over them.
                        getView().finishLoadingAnim(refresh, false);
                        getView().showFailedView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelCollect(String articleId, int position) {
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getApiService().cancelCollectJokeArticle(articleId), new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                getView().onCancelCollectSuccess(position);
            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }
}
