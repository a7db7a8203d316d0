// Stand-in for GSYVideoPlayer: GSYVideoManager, which keeps track of the one player that is playing
// (there is no media player behind it here).
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Holds the player that was started last. Starting another player resets this one, so only one
 * plays at a time.
 */
public class GSYVideoManager {
    private static GSYVideoManager videoManager;

    private StandardGSYVideoPlayer currentPlayer;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public StandardGSYVideoPlayer currentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        currentPlayer = player;
    }

    /**
     * Pauses the current player, if any.
     */
    public static void onPause() {
        if (instance().currentPlayer != null) {
            instance().currentPlayer.onVideoPause();
        }
    }

    /**
     * Resets the current player to the normal state and forgets it.
     */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = instance().currentPlayer;
        instance().currentPlayer = null;
        if (player != null) {
            player.onVideoReset();
        }
    }

    /**
     * Leaves fullscreen if the current player is in it; true when it was.
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = instance().currentPlayer;
        if (player != null && player.isIfCurrentIsFullscreen()) {
            player.onBackFullscreen();
            return true;
        }
        return false;
    }
}
