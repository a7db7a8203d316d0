/*
 * Looks up each view field of JokeDetailFragment in the inflated layout and attaches debounced
 * click handlers for publishing a comment, like, comment, collect and share. The constructor must
 * run after the layout is inflated, because every lookup is required and throws on a missing id or
 * a wrong type. unbind nulls the fragment's fields and removes the five listeners. It may be
 * called only once, and after it no click reaches the fragment.
 */
package com.melvabex.joke.jokemodule.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.detail.widget.ResizeScrollViewCompat;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

/**
 * Fills the fragment's view fields from the inflated layout and wires its five clicks; unbind
 * clears everything it set.
 */
public class JokeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private JokeDetailFragment target;

  /**
   * Kept only so unbind can remove these click listeners, including on the two containers that
   * have no field in the fragment.
   */
  private View viewTvPublishComment;
  private View viewLlBottomLikeContainer;
  private View viewLlBottomCommentContainer;
  private View viewLlBottomCollectContainer;
  private View viewLlBottomShareContainer;

  @UiThread
  public JokeDetailFragment_ViewBinding(final JokeDetailFragment target, View source) {
    // The anonymous listeners below capture target itself, not this field, so they keep calling
    // the fragment until unbind removes them.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    // The description string names both the field and the click method, and it appears only in the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_publish_comment, "field 'mTvPublishComment' and method 'onEditCommentClick'");
    // castView throws if the view found for this id is not a TextView.
    target.mTvPublishComment = Utils.castView(view, R.id.tv_publish_comment, "field 'mTvPublishComment'", TextView.class);
    // One view serves as both the field and the click source, so it is looked up once.
    viewTvPublishComment = view;
    // Debounced so a burst of taps acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditCommentClick();
      }
    });
    // The remaining content views are set only as fields; none of them gets a listener here.
    target.mTvTextContent = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'mTvTextContent'", TextView.class);
    target.mIgvPhoto = Utils.findRequiredViewAsType(source, R.id.igv_photo, "field 'mIgvPhoto'", ImageGridView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JokeVideoPlayer.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", MyLoadImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mLlCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'mLlCommentContainer'", LinearLayout.class);
    target.mLlEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_empty_comment, "field 'mLlEmptyComment'", LinearLayout.class);
    target.mLlWriteCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_write_comment_container, "field 'mLlWriteCommentContainer'", LinearLayout.class);
    // The like container is both a field and the source of onLikeClick.
    view = Utils.findRequiredView(source, R.id.ll_bottom_like_container, "field 'mLlBottomLikeContainer' and method 'onLikeClick'");
    target.mLlBottomLikeContainer = Utils.castView(view, R.id.ll_bottom_like_container, "field 'mLlBottomLikeContainer'", LinearLayout.class);
    // Kept so unbind can take away this listener.
    viewLlBottomLikeContainer = view;
    // Debounced so that a fast double tap sends only one like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClick();
      }
    });
    // Plain field lookups; the fragment uses them when it shows counts and state.
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", Topbar.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    // All content, both text and media, lives inside this layout.
    target.mRlContentAll = Utils.findRequiredViewAsType(source, R.id.rl_content_all, "field 'mRlContentAll'", RelativeLayout.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    // The collect container is both a field and the source of onCollectClick.
    view = Utils.findRequiredView(source, R.id.ll_bottom_collect_container, "field 'mLlBottomCollectContainer' and method 'onCollectClick'");
    target.mLlBottomCollectContainer = Utils.castView(view, R.id.ll_bottom_collect_container, "field 'mLlBottomCollectContainer'", LinearLayout.class);
    viewLlBottomCollectContainer = view;
    // Debounced so that repeated taps do not send several collect toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectClick();
      }
    });
    // These views hold the comment list and its scrolling container.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_freshComment = Utils.findRequiredViewAsType(source, R.id.rv_freshComment, "field 'rv_freshComment'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ResizeScrollViewCompat.class);
    // The name is used exactly as the fragment field is spelled.
    target.view_drvier = Utils.findRequiredViewAsType(source, R.id.view_drvier, "field 'view_drvier'", View.class);
    // Used only for its click, so it is never cast and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.ll_bottom_comment_container, "method 'onCommentClick'");
    viewLlBottomCommentContainer = view;
    // Opens the comments through the fragment's onCommentClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentClick();
      }
    });
    // Used only for its click, so it is never cast and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.ll_bottom_share_container, "method 'onShareClick'");
    viewLlBottomShareContainer = view;
    // Debounced so that one share gesture runs onShareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local so the field can be nulled before the fragment's fields are cleared.
    JokeDetailFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes a second unbind hit the check above instead of clearing again.
    this.target = null;

    // Clearing every field releases the fragment's references to the view tree, so the fragment
    // may outlive its views without holding them.
    target.mFlRoot = null;
    target.mTvPublishComment = null;
    target.mTvTextContent = null;
    target.mIgvPhoto = null;
    target.mVideoPlayer = null;
    target.mHeaderView = null;
    target.mTvNickName = null;
    target.mLlCommentContainer = null;
    target.mLlEmptyComment = null;
    target.mLlWriteCommentContainer = null;
    target.mLlBottomLikeContainer = null;
    target.mTvLike = null;
    target.mTvComment = null;
    target.mTopBar = null;
    target.mIvLike = null;
    target.mIvComment = null;
    target.mIvShare = null;
    target.mRlContentAll = null;
    target.mIvCollect = null;
    target.mLlBottomCollectContainer = null;
    target.refreshLayout = null;
    target.rv_freshComment = null;
    target.mScrollView = null;
    target.view_drvier = null;

    // Removing each listener drops its reference to the fragment; the saved view is then released
    // as well.
    viewTvPublishComment.setOnClickListener(null);
    viewTvPublishComment = null;
    viewLlBottomLikeContainer.setOnClickListener(null);
    viewLlBottomLikeContainer = null;
    viewLlBottomCommentContainer.setOnClickListener(null);
    viewLlBottomCommentContainer = null;
    viewLlBottomCollectContainer.setOnClickListener(null);
    viewLlBottomCollectContainer = null;
    viewLlBottomShareContainer.setOnClickListener(null);
    viewLlBottomShareContainer = null;
  }
}
