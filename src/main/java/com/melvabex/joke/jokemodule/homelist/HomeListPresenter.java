/*
 * Presenter that loads one channel's jokes through articleDataEngine and feeds the home list view.
 * A refresh replaces the shared articles list and a load-more appends to it. Either way the whole
 * list goes to fillData, and a successful refresh then calls autoPlay. Empty results and errors
 * end the loading animation, and show the empty or failed view only when nothing is loaded yet.
 */
package com.melvabex.joke.jokemodule.homelist;

import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.BaseJokeListPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class HomeListPresenter extends BaseJokeListPresenter<HomeListContract.View> implements HomeListContract.Presenter {

    private String channel;

    public HomeListPresenter(String channel){
        this.channel = channel;
    }

    @Override
    public void loadData(final boolean refresh) {
        // The refresh flag is not passed to the data engine, so refresh and load-more send the
        // same request; refresh only decides whether old articles are cleared first.
        articleDataEngine.getJokeListFromCategory(channel).subscribe(new Observer<List<JokeArticle>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<JokeArticle> list) {
                // handleJokeList belongs to this anonymous Observer, so articles and getView here
                // refer to the enclosing presenter.
                handleJokeList(list);
            }

            @Override
            public void onError(Throwable e) {
                // The failed view appears only when articles passes the CollectionUtils.isEmpty check. Otherwise
                // items already shown stay after a failed load.
                getView().finishLoadingAnim(refresh,false);
                if (CollectionUtils.isEmpty(articles)){
                    getView().showFailedView();
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleJokeList(List<JokeArticle> list) {
                // When the list passes the CollectionUtils.isEmpty check, the no-more toast shows and loading
                // finishes with true. The empty view appears only if articles also passes that
                // check.
                if(CollectionUtils.isEmpty(list) ){
                    ToastUtils.showShort(R.string.joke_home_nomore_content);
                    getView().finishLoadingAnim(refresh,true);
                    if(CollectionUtils.isEmpty(articles)){
                        getView().showEmptyView();
                    }
                }else {
                    // Example: with 10 articles shown, a refresh returning 8 leaves 8, while a
                    // load-more returning 8 leaves 18.
                    if (refresh){
                        articles.clear();
                    }
                    articles.addAll(list);
                    getView().fillData(articles);
                    getView().finishLoadingAnim(refresh,false);
                    // autoPlay runs only after data has been filled on a refresh, never on
                    // load-more.
                    if (refresh){
                        getView().autoPlay();
                    }
                }
            }
        });
    }
}
