/*
 * Ties an activity to a JokeVideoPlayer for the detail screen: the fullscreen button, and a
 * floating small window shown while the player is out of view. setPlayerOptions installs the
 * button listener on whichever player is held at that moment. bindPlayer only swaps the field, so
 * a new player's button gets this helper's listener only after setPlayerOptions is called again.
 * The small-window methods always act on the current player, and isSmallWindowShowing tells
 * whether closeSmallWindow has anything to close.
 */
package com.melvabex.joke.jokemodule.widget.video.helper;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The detail screen's player: its fullscreen button and the small window shown while the player is
 * scrolled out of sight.
 */
public class VideoDetailHelper {
    private Activity activity;
    private JokeVideoPlayer player;
    /**
     * All flags are false until setPlayerOptions replaces this object.
     */
    private VideoPlayerOptions options = new VideoPlayerOptions();

    public VideoDetailHelper(Activity activity, JokeVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void bindPlayer(JokeVideoPlayer player) {
        this.player = player;
    }

    /**
     * The fullscreen button then opens fullscreen hiding the action bar and status bar as the
     * options say.
     */
    public void setPlayerOptions(VideoPlayerOptions playerOptions) {
        options = playerOptions;
        // The listener reads options and player when the button is tapped, not now.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.startWindowFullscreen(activity, options.hideActionBar, options.hideStatusBar);
            }
        });
    }

    public boolean isSmallWindowShowing() {
        // A non-null small window player means one is currently shown.
        return player.getSmallWindowPlayer() != null;
    }

    /**
     * Shows the small window of the given size at the top end of the screen, its top at topMargin
     * (the bottom of the top bar). A click listener, if given, gets the window's clicks.
     */
    public void showSmallWindow(Point size, boolean actionBar, boolean statusBar, int topMargin, View.OnClickListener clickListener) {
        // showSmallVideo creates the window and returns it. Its params are then moved to the top
        // end, which requires FrameLayout params; for example, a topMargin of 168 puts the
        // window's top 168 px below its parent's top.
        StandardGSYVideoPlayer small = player.showSmallVideo(size, actionBar, statusBar);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) small.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.END;
        params.topMargin = topMargin;
        small.setLayoutParams(params);
        if (clickListener != null) {
            small.setOnClickListener(clickListener);
        }
    }

    public void closeSmallWindow() {
        // Hides the small window of the player held now.
        player.hideSmallVideo();
    }

    /**
     * Player settings. The fullscreen button uses hideActionBar and hideStatusBar; the others
     * (caching while playing, locking fullscreen, its animation, touch gestures) are kept for a
     * player that has them: the stand-in player has none.
     */
    public static class VideoPlayerOptions {
        /**
         * Package-private so the fullscreen listener can read them; each stays false unless set.
         */
        boolean hideActionBar;
        boolean hideStatusBar;
        boolean needLockFull;
        boolean cacheWithPlay;
        boolean showFullAnimation;
        boolean isTouchWiget;

        /**
         * Each setter returns this so calls chain, e.g. new
         * VideoPlayerOptions().setHideActionBar(true).setHideStatusBar(true).
         */
        public VideoPlayerOptions setHideActionBar(boolean hideActionBar) {
            this.hideActionBar = hideActionBar;
            return this;
        }

        public VideoPlayerOptions setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public VideoPlayerOptions setNeedLockFull(boolean needLockFull) {
            this.needLockFull = needLockFull;
            return this;
        }

        public VideoPlayerOptions setCacheWithPlay(boolean cacheWithPlay) {
            this.cacheWithPlay = cacheWithPlay;
            return this;
        }

        public VideoPlayerOptions setShowFullAnimation(boolean showFullAnimation) {
            this.showFullAnimation = showFullAnimation;
            return this;
        }

        public VideoPlayerOptions setIsTouchWiget(boolean isTouchWiget) {
            this.isTouchWiget = isTouchWiget;
            return this;
        }
    }
}
