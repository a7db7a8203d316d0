/*
 * Keeps a player's video area matched to how much of the player is on screen. Each call works out
 * the full and fixed heights from the media size, clamps the visible height between them, and
 * applies the result only when it differs from the previous one. It is called as the page scrolls;
 * lastHeight carries over between calls, so one helper tracks one player.
 */
package com.melvabex.joke.jokemodule.widget.video.resize;

import android.app.Activity;
import android.graphics.Rect;

import com.blankj.utilcode.util.ScreenUtils;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

/**
 * Fits the video into the part of the player left on screen while the page scrolls: between the
 * fixed height and the full height, e.g. a portrait video shrinks from 1920 to 608 as it scrolls
 * up, then moves out at 608.
 */
public class VideoResizeHelper {
    private OnVideoResizeListener listener;
    /**
     * -1 is never a clamped height, so the first call always applies a size.
     */
    private int lastHeight = -1;

    public void setOnVideoResizeListener(OnVideoResizeListener listener) {
        this.listener = listener;
    }

    /**
     * Resizes the player's video area to its visible height, kept between
     * VideoResizeUtils.getFixedHeight and getResizedHeight, the width following the media's ratio
     * up to the screen width. The listener hears of each change.
     */
    public void adjustVideoSize(JokeVideoPlayer player, int mediaWidth, int mediaHeight) {
        // The player's context is cast to Activity, so the player must be inside an activity.
        int fullHeight = VideoResizeUtils.getResizedHeight((Activity) player.getContext(), mediaWidth, mediaHeight);
        int fixedHeight = VideoResizeUtils.getFixedHeight(mediaWidth, mediaHeight);
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when the player is entirely off screen; a visible
        // height of 0 is then clamped up to the fixed height.
        int visibleHeight = player.getGlobalVisibleRect(rect) ? rect.height() : 0;
        // With fixed 608 and full 1920, a visible 1200 gives 1200, a visible 300 gives 608, and a
        // visible 2000 gives 1920.
        int height = Math.max(fixedHeight, Math.min(fullHeight, visibleHeight));
        if (height == lastHeight) {
            return;
        }
        lastHeight = height;
        // The width keeps the media ratio and is capped at the screen width; for example, 1080 x
        // 1920 media at height 1200 gives round(1200 * 1080 / 1920) = 675.
        int width = Math.min(ScreenUtils.getScreenWidth(), Math.round(height * (float) mediaWidth / mediaHeight));
        player.setVideoAreaSize(width, height);
        if (listener != null) {
            listener.onVideoSizeChanged(width, height);
        }
    }

    public interface OnVideoResizeListener {
        void onVideoSizeChanged(int width, int height);
    }
}
