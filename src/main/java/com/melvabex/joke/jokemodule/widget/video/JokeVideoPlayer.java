/*
 * Wraps the GSY standard player for joke articles. The constructor exposes the base's bottom
 * container as a public field and installs a MyLoadImageView as the thumb. bindData gives the
 * player the media URL, with caching while playing and the article text as title, and fills the
 * thumb with the cover. setVideoAreaSize resizes only the container the picture is drawn in, so
 * the player's own frame keeps its size.
 */
package com.melvabex.joke.jokemodule.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvabex.joke.base.baselibrary.image.ImageLoaderBuilder;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player for joke articles: the media's cover as thumb, and the control bar exposed so the
 * detail screen can restyle it.
 */
public class JokeVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * The control bar at the bottom; the detail screen pads it above its comment bar.
     */
    public ViewGroup bottomContainer;
    private MyLoadImageView coverView;

    public JokeVideoPlayer(Context context) {
        // Delegates so that both constructors share the setup below.
        this(context, null);
    }

    public JokeVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Holds the same object as the base class's field at construction time.
        bottomContainer = mBottomContainer;
        // The cover view is created once per player and reused by every bindData.
        coverView = new MyLoadImageView(context);
        setThumbImageView(coverView);
    }

    /**
     * Sets the media's URL as the video and loads its cover.
     */
    public void bindData(JokeMedia media, JokeArticle article) {
        setUp(media.mediaUrl, true, article.textContent);
        ImageLoaderBuilder.with(getContext()).load(media.coverUrl).into(coverView).show();
    }

    @Override
    public void startButtonLogic() {
        super.startButtonLogic();
    }

    /**
     * Sizes the video area (where the picture is drawn), kept at the bottom of the player and
     * centred across it.
     */
    public void setVideoAreaSize(int width, int height) {
        // The cast requires the texture container's params to be FrameLayout params; the gravity
        // keeps a narrower or shorter area at the bottom centre.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTextureViewContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mTextureViewContainer.setLayoutParams(params);
    }
}
