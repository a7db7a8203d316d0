/*
 * Lets AutoPlayHelper start and stop a row's player, and the adapter release it on recycle,
 * without knowing the row's class.
 */
package com.melvabex.joke.jokemodule.baselist.autoplay;

import android.view.View;

/**
 * A list row that can play by itself; AutoPlayHelper drives it.
 */
public interface IAutoPlayer {

    /**
     * The view whose visible part decides whether the row may play.
     */
    View getPlayerView();

    boolean canAutoPlay();

    void autoPlay();

    void autoStop();

    boolean forceAutoPlay();

    /**
     * Called when the row is recycled.
     */
    void release();
}
