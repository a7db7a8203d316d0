/*
 * Binds PublishCommentDialog's four view fields from a source view and routes the photo-picker and
 * submit icons to onSelectPicClick and onPublishClick. unbind clears the fields and both click
 * listeners, and it fails if called a second time.
 */
package com.melvabex.joke.jokemodule.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.jokemodule.R;

public class PublishCommentDialog_ViewBinding implements Unbinder {
  private PublishCommentDialog target;

  private View viewIvSelectPic;

  private View viewTvSubmitComment;

  @UiThread
  public PublishCommentDialog_ViewBinding(PublishCommentDialog target) {
    // Without a source, the lookup searches the window's decor view; this is the path that
    // ButterKnife.bind(this) in the dialog takes.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommentDialog_ViewBinding(final PublishCommentDialog target, View source) {
    this.target = target;

    View view;
    target.mIgvSelectedPhoto = Utils.findRequiredViewAsType(source, R.id.igv_selected_photo, "field 'mIgvSelectedPhoto'", ImageGridView.class);
    // findRequiredView throws when the id is missing from the layout, and its message names both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_selectPic, "field 'mIvSelectPhoto' and method 'onSelectPicClick'");
    target.mIvSelectPhoto = Utils.castView(view, R.id.iv_selectPic, "field 'mIvSelectPhoto'", ImageView.class);
    viewIvSelectPic = view;
    // Debouncing means a quick double tap on the icon asks the listener for photos only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectPicClick();
      }
    });
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submitComment, "field 'mTvCommentSubmit' and method 'onPublishClick'");
    target.mTvCommentSubmit = Utils.castView(view, R.id.tv_submitComment, "field 'mTvCommentSubmit'", ImageView.class);
    viewTvSubmitComment = view;
    // Because the click goes through the view's own listener, the enabled state set by
    // updateSubmitState decides whether this fires: a disabled view delivers no clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind throws instead of running again.
    this.target = null;

    target.mIgvSelectedPhoto = null;
    target.mIvSelectPhoto = null;
    target.mEtComment = null;
    target.mTvCommentSubmit = null;

    viewIvSelectPic.setOnClickListener(null);
    viewIvSelectPic = null;
    viewTvSubmitComment.setOnClickListener(null);
    viewTvSubmitComment = null;
  }
}
