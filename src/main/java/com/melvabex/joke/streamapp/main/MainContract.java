/*
 * Holds an empty View and a Presenter that exposes only start and destroy.
 */
package com.melvabex.joke.streamapp.main;

/**
 * The main screen and its presenter. The screen keeps no presenter state, so the presenter only
 * has the lifecycle calls.
 */
public interface MainContract {

    interface View {
    }

    interface Presenter {

        void start();

        void destroy();
    }
}
