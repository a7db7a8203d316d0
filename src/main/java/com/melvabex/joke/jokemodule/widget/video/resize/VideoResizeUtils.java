/*
 * Static size rules for videos drawn at the full screen width, using ScreenUtils for the screen
 * size and BarUtils for the status bar.
 */
package com.melvabex.joke.jokemodule.widget.video.resize;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * Sizes for a video shown across the screen width. E.g. on a 1080 x 1920 screen a 1080 x 1920
 * video is 1920 high at full size and 608 high when fixed; a 1920 x 1080 video is 608 for both.
 */
public class VideoResizeUtils {

    /**
     * Height of the video at the screen width with its aspect ratio kept: screen width * h / w,
     * rounded. The activity is not needed for it.
     */
    public static int getResizedHeight(Activity activity, int width, int height) {
        // Float division keeps the fraction until rounding; integer division would cut 1080 * 1080
        // / 1920 to 607 instead of 608.
        return Math.round(ScreenUtils.getScreenWidth() * (float) height / width);
    }

    /**
     * Height the player keeps while the page scrolls: that of a 16:9 video at the screen width, or
     * less for a video wider than 16:9.
     */
    public static int getFixedHeight(int width, int height) {
        int resized = Math.round(ScreenUtils.getScreenWidth() * (float) height / width);
        // The result is capped at the 16:9 height, which is 608 on a 1080-wide screen, so a
        // portrait video's 1920 becomes 608 while a 21:9 video keeps its own 463.
        return Math.min(resized, Math.round(ScreenUtils.getScreenWidth() * 9f / 16f));
    }

    public static boolean isLandscape(int width, int height) {
        // Square media counts as not landscape.
        return width > height;
    }

    /**
     * Screen height less the status bar, unless the activity is full screen.
     */
    public static int getAvailableHeight(Activity activity) {
        int height = ScreenUtils.getScreenHeight();
        if (!ScreenUtils.isFullScreen(activity)) {
            height -= BarUtils.getStatusBarHeight();
        }
        return height;
    }
}
