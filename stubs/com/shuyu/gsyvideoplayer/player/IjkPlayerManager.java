// Stand-in for GSYVideoPlayer: IjkPlayerManager, only its log level setting (there is no native
// player to log).
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    private static int logLevel;

    /**
     * 8 silences the native player's log.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
