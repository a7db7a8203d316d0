/*
 * Connects CommentDetailFragment's annotated fields to views found by id in the inflated layout,
 * and routes taps on the publish-comment text to onEditCommentClick. Each lookup fails with a
 * message naming the field when the view is missing or has the wrong type. unbind clears every
 * field and the click listener, and throws if it is called a second time.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.jokemodule.R;

public class CommentDetailFragment_ViewBinding implements Unbinder {
  private CommentDetailFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View publishCommentView;

  @UiThread
  public CommentDetailFragment_ViewBinding(final CommentDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is of another class.
    target.sdvCommenterAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_comment_Avatar, "field 'sdvCommenterAvatar'", MyLoadImageView.class);
    target.tvCommenterNickname = Utils.findRequiredViewAsType(source, R.id.tv_commenterNickname, "field 'tvCommenterNickname'", TextView.class);
    target.tv_comment_digg_count = Utils.findRequiredViewAsType(source, R.id.tv_digg, "field 'tv_comment_digg_count'", TextView.class);
    target.rv_comment_detail_photo = Utils.findRequiredViewAsType(source, R.id.rv_comment_photo, "field 'rv_comment_detail_photo'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rv_replyComment = Utils.findRequiredViewAsType(source, R.id.rv_replyComment, "field 'rv_replyComment'", RecyclerView.class);
    target.tv_replyCount = Utils.findRequiredViewAsType(source, R.id.tv_replyCount, "field 'tv_replyCount'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_look_original = Utils.findRequiredViewAsType(source, R.id.tv_look_original, "field 'tv_look_original'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_commentdetail, "field 'scrollView'", NestedScrollView.class);
    target.mLlEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_emptyComment, "field 'mLlEmptyComment'", LinearLayout.class);
    target.tvDiggPlus = Utils.findRequiredViewAsType(source, R.id.tv_digg_plus, "field 'tvDiggPlus'", TextView.class);
    target.llDiggComment = Utils.findRequiredViewAsType(source, R.id.ll_diggComment, "field 'llDiggComment'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
    // Looked up once and used for both the field and the click binding, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_publishcomment, "field 'mTvPublishComment' and method 'onEditCommentClick'");
    target.mTvPublishComment = Utils.castView(view, R.id.tv_publishcomment, "field 'mTvPublishComment'", TextView.class);
    publishCommentView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, which keeps a double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditCommentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailFragment target = this.target;
    // The target is cleared next, so this check makes a second unbind fail instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCommenterAvatar = null;
    target.tvCommenterNickname = null;
    target.tv_comment_digg_count = null;
    target.rv_comment_detail_photo = null;
    target.tvContent = null;
    target.rv_replyComment = null;
    target.tv_replyCount = null;
    target.iv_close = null;
    target.tv_look_original = null;
    target.scrollView = null;
    target.mLlEmptyComment = null;
    target.tvDiggPlus = null;
    target.llDiggComment = null;
    target.refreshLayout = null;
    target.fl_root = null;
    target.mTvPublishComment = null;

    // Removing the listener stops taps from reaching a fragment whose views have been released.
    publishCommentView.setOnClickListener(null);
    publishCommentView = null;
  }
}
