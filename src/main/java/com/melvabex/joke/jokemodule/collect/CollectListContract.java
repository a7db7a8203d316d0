/*
 * Declares the collected-list view and presenter on top of the shared joke-list contract. It adds
 * a cancel-collect request and a success callback that carries the list position to remove.
 */
package com.melvabex.joke.jokemodule.collect;

import com.melvabex.joke.jokemodule.baselist.JokeListContract;

public interface CollectListContract {

    interface View extends JokeListContract.View<Presenter> {

        void onCancelCollectSuccess(int pos);

    }

    interface Presenter extends JokeListContract.Presenter {
        void cancelCollect(String articleId, int position);
    }

}
