/*
 * Keeps one JokeVideoPlayer in a static field shared by the whole process and moves player views
 * between layouts. A screen records its player with bindPlayer, reads it back with
 * getCurrentPlayer, places it into its own layout with replacePlayer, and drops the reference with
 * clearPlayer.
 */
package com.melvabex.joke.jokemodule.util;

import android.view.ViewGroup;

import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

/**
 * Holds the joke player in use, so a screen can take it over and put it back when it closes.
 */
public class VideoPlayerManager {
    private static JokeVideoPlayer currentPlayer;

    public static void setDataSource(JokeVideoPlayer player, String url, boolean cacheWithPlay, String title) {
        player.setUp(url, cacheWithPlay, title);
    }

    public static void bindPlayer(JokeVideoPlayer player) {
        currentPlayer = player;
    }

    public static JokeVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Puts player where target is in its layout, with target's layout params. Nothing happens when
     * they are the same view, or when target is null (its screen's views already unbound).
     */
    public static void replacePlayer(JokeVideoPlayer target, JokeVideoPlayer player) {
        if (target == null || target == player) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // The index and params are read before target is removed, so the player lands in the same
        // slot at the same size; target must have a parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        // A view can have only one parent, so the player leaves its old layout before it is added.
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        parent.addView(player, index, params);
    }

    public static void clearPlayer() {
        currentPlayer = null;
    }
}
