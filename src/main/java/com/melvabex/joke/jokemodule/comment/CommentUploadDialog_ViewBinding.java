/*
 * Connects CommentUploadDialog's annotated fields to views found in a source view and routes
 * clicks on the cancel icon to onViewClicked. unbind undoes this by nulling the dialog's view
 * fields and removing the click listener, and it may run only once.
 */
package com.melvabex.joke.jokemodule.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.jokemodule.R;

public class CommentUploadDialog_ViewBinding implements Unbinder {
  private CommentUploadDialog target;

  private View viewIvCancel;

  @UiThread
  public CommentUploadDialog_ViewBinding(CommentUploadDialog target) {
    // When no source is given, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentUploadDialog_ViewBinding(final CommentUploadDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source or the view has the wrong
    // type, so the layout and the fields must match.
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tvUploadTitle, "field 'tvUploadTitle'", TextView.class);
    target.pBarUpload = Utils.findRequiredViewAsType(source, R.id.pBarUpload, "field 'pBarUpload'", ProgressBar.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    // DebouncingOnClickListener drops a click that comes right after another, so rapid taps call
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentUploadDialog target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadTitle = null;
    target.pBarUpload = null;
    target.rlProgress = null;
    target.ivCancel = null;

    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
