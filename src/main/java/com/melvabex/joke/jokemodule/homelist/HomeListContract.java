/*
 * Contract for the home list screen: it reuses the generic joke-list presenter and view, adding
 * only autoPlay to the view.
 */
package com.melvabex.joke.jokemodule.homelist;

import com.melvabex.joke.jokemodule.baselist.JokeListContract;

/**
 * Description: 首页列表的契约类
 */

public interface HomeListContract {

    interface Presenter extends JokeListContract.Presenter {
    }

    interface View extends JokeListContract.View<Presenter> {
        void autoPlay();
    }
}
