// Stand-in for GSYVideoPlayer: StandardGSYVideoPlayer, a plain player view. No renderer is rebuilt:
// it shows the cover and a start button, and its state changes as the calls are made (playing as
// soon as it is started); nothing is decoded.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Video area (holding the cover), a start button in the middle and a bottom bar with the
 * fullscreen button. Fullscreen moves this view into the activity's content view and back; the
 * small window is a second player of the same class over the content view.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected boolean mCache;
    protected String mTitle;
    protected boolean mIfCurrentIsFullscreen;
    protected GSYSampleCallBack mVideoAllCallBack;

    /**
     * Where a renderer would sit; it holds the cover.
     */
    protected FrameLayout mTextureViewContainer;
    protected FrameLayout mThumbImageViewLayout;
    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;
    protected ViewGroup mBottomContainer;

    private StandardGSYVideoPlayer smallWindowPlayer;
    /**
     * Place in the layout before fullscreen, restored by onBackFullscreen.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private boolean setFullscreenFlag;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = new FrameLayout(context);
        mTextureViewContainer.addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStartButton = new ImageView(context);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        bottom.addView(mFullscreenButton);

        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Sets the video to play; the player goes back to the normal state.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    /**
     * What the start button does from the normal, error or completed state.
     */
    protected void startButtonLogic() {
        prepareVideo();
    }

    /**
     * Becomes the manager's current player (resetting the previous one) and plays at once.
     */
    protected void prepareVideo() {
        StandardGSYVideoPlayer previous = GSYVideoManager.instance().currentPlayer();
        if (previous != null && previous != this) {
            previous.onVideoReset();
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // onPrepared fires right here, inside startPlayLogic or the start click; in the real
        // library it comes later, once the media player reports that it has prepared.
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * The end of the video: what the media player reports in the real library.
     */
    public void onAutoCompletion() {
        if (GSYVideoManager.instance().currentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(null);
        }
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    public void release() {
        if (GSYVideoManager.instance().currentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(null);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * Moves this view over the whole content view of the activity. statusBar true hides the status
     * bar meanwhile; actionBar is accepted for the real signature (these screens have none).
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int flags = activity.getWindow().getAttributes().flags;
        setFullscreenFlag = statusBar && (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        if (setFullscreenFlag) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mIfCurrentIsFullscreen = true;
        // Returns this same view; the real player instead builds a separate fullscreen player of
        // its class and returns that one, so a caller that keeps the returned player gets a
        // different object there than here.
        return this;
    }

    /**
     * Puts the view back where it was before startWindowFullscreen.
     */
    public void onBackFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        if (setFullscreenFlag) {
            scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mIfCurrentIsFullscreen = false;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * The small window's player while it shows, otherwise this one.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return smallWindowPlayer != null ? smallWindowPlayer : this;
    }

    /**
     * Shows a second player of this class, size.x by size.y, at the bottom end of the content view,
     * carrying on this one's video and state. actionBar and statusBar are accepted for the real
     * signature; the caller may move the window through its layout params.
     */
    public StandardGSYVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        StandardGSYVideoPlayer small;
        try {
            small = getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        small.setUp(mUrl, mCache, mTitle);
        small.mVideoAllCallBack = mVideoAllCallBack;
        small.setStateAndUi(mCurrentState);
        if (GSYVideoManager.instance().currentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(small);
        }
        ViewGroup content = scanForActivity(getContext()).findViewById(android.R.id.content);
        content.addView(small, new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        smallWindowPlayer = small;
        return small;
    }

    /**
     * Removes the small window; its state comes back to this player.
     */
    public void hideSmallVideo() {
        if (smallWindowPlayer == null) {
            return;
        }
        StandardGSYVideoPlayer small = smallWindowPlayer;
        smallWindowPlayer = null;
        ((ViewGroup) small.getParent()).removeView(small);
        setStateAndUi(small.mCurrentState);
        if (GSYVideoManager.instance().currentPlayer() == small) {
            GSYVideoManager.instance().setCurrentPlayer(this);
        }
    }

    public StandardGSYVideoPlayer getSmallWindowPlayer() {
        return smallWindowPlayer;
    }

    private static Activity scanForActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
