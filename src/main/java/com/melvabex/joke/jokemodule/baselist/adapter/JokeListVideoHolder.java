/*
 * Row holder for video jokes that gives auto-play code access to its JokeVideoPlayer through
 * IAutoPlayer. Playback is started only from a non-playing state and stopped only from a playing
 * one. Release also resets a player left in its finished state.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.autoplay.IAutoPlayer;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

public class JokeListVideoHolder extends JokeListBaseHolder implements IAutoPlayer {
    @BindView(R2.id.video_player)
    public JokeVideoPlayer jokeVideoPlayer;

    public JokeListVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getPlayerView() {
        return jokeVideoPlayer;
    }

    @Override
    public boolean canAutoPlay() {
        // Auto play is refused only while the player reports a finished video.
        return jokeVideoPlayer.getCurrentState() != JokeVideoPlayer.CURRENT_STATE_AUTO_COMPLETE;
    }

    @Override
    public void autoPlay() {
        // Checked first so a call on a row that is already playing does not restart the video.
        if (!jokeVideoPlayer.isInPlayingState()) {
            jokeVideoPlayer.startPlayLogic();
        }
    }

    @Override
    public void autoStop() {
        // A player that is not playing is left alone, so stopping an idle row is a no-op.
        if (jokeVideoPlayer.isInPlayingState()) {
            jokeVideoPlayer.releaseVideos();
        }
    }


    @Override
    public boolean forceAutoPlay() {
        // This holder never asks to be forced into auto play.
        return false;
    }


    /**
     * A playing video is released, a finished one is reset, and any other state is left
     * alone.
     */
    @Override
    public void release() {
        if (jokeVideoPlayer.isInPlayingState()) {
            jokeVideoPlayer.releaseVideos();
        } else {
            int currentState = jokeVideoPlayer.getCurrentState();
            switch (currentState) {

                case JokeVideoPlayer.CURRENT_STATE_AUTO_COMPLETE:
                    jokeVideoPlayer.onVideoReset();
                    break;

            }
        }
    }
}
