// Stand-in for GSYVideoPlayer: GSYSampleCallBack, the player callbacks with empty bodies to
// override as needed.
package com.shuyu.gsyvideoplayer.listener;

/**
 * objects carries the title and the player, as the real callbacks do.
 */
public class GSYSampleCallBack {

    /**
     * The player went from preparing to playing.
     */
    public void onPrepared(String url, Object... objects) {
    }

    /**
     * The video played to its end.
     */
    public void onAutoComplete(String url, Object... objects) {
    }
}
