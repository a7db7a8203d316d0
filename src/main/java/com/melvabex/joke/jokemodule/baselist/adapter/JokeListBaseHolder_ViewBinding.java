/*
 * Connects a JokeListBaseHolder to the views in its row. The constructor looks up each view by its
 * R.id and stores it in the matching public field, and unbind sets those fields back to null.
 * Utils.findRequiredViewAsType fails when a view is absent or of the wrong type, and the quoted
 * field description names the field in that error. Subclass bindings call this constructor first
 * and this unbind last.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.widget.ExpandableTextView;
import com.melvabex.joke.jokemodule.R;

public class JokeListBaseHolder_ViewBinding implements Unbinder {


    /**
     * Set on binding and cleared by unbind, which uses it to detect a second call.
     */
    private JokeListBaseHolder target;


    @UiThread
    public JokeListBaseHolder_ViewBinding(JokeListBaseHolder target, View source) {
        this.target = target;

        // Lookups run in field order, so a missing or mistyped view stops binding at that field.
        target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.miv_head, "field 'mHeaderImageView'", MyLoadImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickname'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", ExpandableTextView.class);

        target.mLlLikeLayout = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLikeLayout'", LinearLayout.class);
        target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);

        target.mLlDislikeLayout = Utils.findRequiredViewAsType(source, R.id.ll_dislike, "field 'mLlDislikeLayout'", LinearLayout.class);
        target.mTvDislike = Utils.findRequiredViewAsType(source, R.id.tv_dislike, "field 'mTvDislike'", TextView.class);

        target.mLlCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlCommentLayout'", LinearLayout.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvComment'", TextView.class);

        target.mLlShareLayout = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShareLayout'", LinearLayout.class);
        target.mTvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShareCount'", TextView.class);

        target.mTvCancelCollect = Utils.findRequiredViewAsType(source, R.id.tv_cancel_collect, "field 'mTvCancelCollect'", TextView.class);

        target.mRvGodComment = Utils.findRequiredViewAsType(source, R.id.rv_godcomment, "field 'mRvGodComment'", RecyclerView.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_god_container, "field 'mFlContainer'", FrameLayout.class);

    }


    @CallSuper
    @Override
    public void unbind() {
        JokeListBaseHolder target = this.target;
        // unbind may run only once; a second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the view references lets the row's views be collected while the holder object
        // itself is still referenced.
        target.mHeaderImageView = null;
        target.mTvNickname = null;
        target.mTextContent = null;

        target.mLlLikeLayout = null;
        target.mTvLike = null;

        target.mLlDislikeLayout = null;
        target.mTvDislike = null;

        target.mLlCommentLayout = null;
        target.mTvComment = null;

        target.mLlShareLayout = null;
        target.mTvShareCount = null;

        target.mTvCancelCollect = null;
        target.mRvGodComment = null;
        target.mFlContainer = null;
    }

}
