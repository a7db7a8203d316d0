/*
 * Static getters and setters map each switch to one boolean key in a single SPUtils file, which is
 * looked up on each call. This class caches nothing, so every read returns the stored value.
 */
package com.melvabex.joke.mymodule;

import com.blankj.utilcode.util.SPUtils;

/**
 * The settings screen's switches, kept in the "my_settings" shared preferences. Content push and
 * auto play default to on, allow play (playing on mobile data) to off.
 */
public class SettingsPreferences {

    /**
     * Renaming the file or any key below strands values saved under the old name, and the getters
     * then return their defaults.
     */
    private static final String FILE_NAME = "my_settings";
    private static final String KEY_CONTENT_PUSH = "content_push";
    private static final String KEY_ALLOW_PLAY = "allow_play";
    private static final String KEY_AUTO_PLAY = "auto_play";

    public static boolean isContentPush() {
        return prefs().getBoolean(KEY_CONTENT_PUSH, true);
    }

    public static void setContentPush(boolean contentPush) {
        prefs().put(KEY_CONTENT_PUSH, contentPush);
    }

    public static boolean isAllowPlay() {
        return prefs().getBoolean(KEY_ALLOW_PLAY, false);
    }

    public static void setAllowPlay(boolean allowPlay) {
        prefs().put(KEY_ALLOW_PLAY, allowPlay);
    }

    public static boolean isAutoPlay() {
        return prefs().getBoolean(KEY_AUTO_PLAY, true);
    }

    public static void setAutoPlay(boolean autoPlay) {
        prefs().put(KEY_AUTO_PLAY, autoPlay);
    }

    private static SPUtils prefs() {
        return SPUtils.getInstance(FILE_NAME);
    }
}
