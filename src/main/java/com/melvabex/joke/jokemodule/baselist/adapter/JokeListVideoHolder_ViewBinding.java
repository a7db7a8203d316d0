/*
 * Adds the video player lookup to the base binding. The base views are found first, and unbind
 * clears jokeVideoPlayer before handing over to the base.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

public class JokeListVideoHolder_ViewBinding extends JokeListBaseHolder_ViewBinding {
    /**
     * Kept apart from the base binding's private target, so each level tracks its own unbind and a
     * second call throws here first.
     */
    private JokeListVideoHolder target;

    @UiThread
    public JokeListVideoHolder_ViewBinding(JokeListVideoHolder target, View source) {
        super(target, source);
        this.target = target;

        target.jokeVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'jokeVideoPlayer'", JokeVideoPlayer.class);
    }

    @Override
    public void unbind() {
        JokeListVideoHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.jokeVideoPlayer = null;

        super.unbind();
    }
}
