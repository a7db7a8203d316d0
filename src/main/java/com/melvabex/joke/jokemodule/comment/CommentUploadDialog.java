/*
 * Shows a fixed-size progress box for uploading comment media, with a title, a progress bar and a
 * cancel icon. init inflates the layout, sizes the window to 254 by 190 dp and binds the views. It
 * also makes the dialog ignore back presses and outside touches, so the user can only close it
 * with the cancel icon. The icon only notifies the listener, which is responsible for dismissing
 * the dialog.
 */
package com.melvabex.joke.jokemodule.comment;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;

public class CommentUploadDialog extends Dialog {
    @BindView(R2.id.tvUploadTitle)
    TextView tvUploadTitle;
    @BindView(R2.id.pBarUpload)
    ProgressBar pBarUpload;
    @BindView(R2.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R2.id.ivCancel)
    ImageView ivCancel;
    private Activity activity;
    private View contentView;
    private OnCancelListener cancelListener;

    public CommentUploadDialog(@NonNull Activity context) {
        super(context, R.style.uploadMediaDialog);
        activity = context;
        init();
    }

    public void init() {
        contentView = LayoutInflater.from(activity)
                .inflate(R.layout.joke_comment_uploadmedia_progress_dialog,
                        null, false);
        setContentView(contentView);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = SizeUtils.dp2px(254f);
        attr.height = SizeUtils.dp2px(190f);
        getWindow().setAttributes(attr);
        // Binding against the inflated contentView, rather than the window, uses the two-argument
        // binding constructor.
        ButterKnife.bind(this, contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    public void setUploadProgress(int uploadProgress) {
        // The value goes straight to the progress bar. PublishCommentHelper passes percentages
        // from 0 to 100.
        pBarUpload.setProgress(uploadProgress);
    }

    public void setUploadTitle(String operatorTitle) {
        tvUploadTitle.setText(operatorTitle);
    }

    @OnClick(R2.id.ivCancel)
    public void onViewClicked() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * Takes the nested OnCancelListener, so this overloads Dialog's own setOnCancelListener
     * instead of replacing it.
     */
    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
