/*
 * Keeps at most one list row playing. play() walks the on-screen rows in order, starts the first
 * IAutoPlayer that can play and is at least half visible, and stops the row played before. The
 * scroll listener only ever stops the current row, so the owner must call play() to start
 * anything.
 */
package com.melvabex.joke.jokemodule.baselist.autoplay;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plays the first visible IAutoPlayer row of a list and stops it once it is scrolled away.
 * A row counts as visible while at least half of its player view is on screen.
 */
public class AutoPlayHelper {

    private final RecyclerView recyclerView;
    /**
     * The row started by play(), or null when nothing is playing.
     */
    private IAutoPlayer currentPlayer;

    public AutoPlayHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (currentPlayer != null && !isVisibleEnough(currentPlayer.getPlayerView())) {
                    stop();
                }
            }
        });
    }

    /**
     * Starts the first visible row that can play; a row that played before is stopped.
     */
    public void play() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // NO_POSITION means the list is empty or not yet laid out.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof IAutoPlayer) {
                IAutoPlayer player = (IAutoPlayer) holder;
                if (player.canAutoPlay() && isVisibleEnough(player.getPlayerView())) {
                    // A row that is already playing and wins again is not stopped first; autoPlay
                    // is simply called on it again.
                    if (currentPlayer != null && currentPlayer != player) {
                        currentPlayer.autoStop();
                    }
                    currentPlayer = player;
                    player.autoPlay();
                    return;
                }
            }
        }
    }

    /**
     * Stops the row started by play(), if any.
     */
    public void stop() {
        if (currentPlayer != null) {
            currentPlayer.autoStop();
            currentPlayer = null;
        }
    }

    private boolean isVisibleEnough(View view) {
        Rect rect = new Rect();
        // For a 400-pixel player, 200 visible pixels pass (200 * 2 >= 400) and 199 do not.
        // getLocalVisibleRect returns false when none of the view is on screen.
        return view.isShown() && view.getLocalVisibleRect(rect) && rect.height() * 2 >= view.getHeight();
    }
}
