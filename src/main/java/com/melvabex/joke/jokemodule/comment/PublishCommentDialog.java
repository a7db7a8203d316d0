/*
 * Provides a full-width input dialog, pinned to the bottom of the screen, for writing a comment
 * with optional photos. updateSubmitState enables the submit icon from two flags: hasText, set by
 * the text watcher from trimmed input, and hasPhotos, set by setSelectedPhotos. Both photo picking
 * and publishing are handed to an OnPublishCommentDialogListener, which receives the raw text, the
 * selected media, replyTo and articleId. The dialog hides the soft keyboard when it is dismissed
 * and dismisses itself when the keyboard closes.
 */
package com.melvabex.joke.jokemodule.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.baselibrary.utils.SimpleTextWatcher;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewLayoutFactory;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.baselibrary.widget.gridview.PhotoGridViewAdapter;
import com.melvabex.joke.componentservice.util.MediaUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class PublishCommentDialog extends Dialog {
    private static final String TAG = "PublishCommentDialog";
    @BindView(R2.id.igv_selected_photo)
    ImageGridView mIgvSelectedPhoto;
    @BindView(R2.id.iv_selectPic)
    ImageView mIvSelectPhoto;
    @BindView(R2.id.et_comment)
    public EditText mEtComment;
    @BindView(R2.id.tv_submitComment)
    ImageView mTvCommentSubmit;

    private Activity activity;
    private boolean hasPhotos;
    private boolean hasText;
    private OnPublishCommentDialogListener listener;

    public String articleId;
    public List<LocalMedia> selectedMedia;
    public String replyTo;

    public PublishCommentDialog(@NonNull Context context, String articleId, String replyTo) {
        super(context, R.style.joke_inputDialog);
        // The context must be an Activity because it is cast for the keyboard handling; any other
        // context throws ClassCastException here.
        activity = (Activity) context;
        this.articleId = articleId;
        this.replyTo = replyTo;
        initView();
    }

    private void initView() {
        //设置布局
        setContentView(R.layout.joke_dialog_publish_comment);
        // Binding must come after setContentView, because ButterKnife.bind on a dialog looks up
        // views in its window's decor view.
        ButterKnife.bind(this);

        // The factory makes the photo grid build a PhotoGridViewAdapter for its items.
        mIgvSelectedPhoto.setGridViewLayoutFactory(new GridViewLayoutFactory() {
            @Override
            public GridViewAdapter createAdapter(Context context) {
                return new PhotoGridViewAdapter(context);
            }
        });
        mIgvSelectedPhoto.setGridViewLayoutType(1);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);



        mEtComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as no text, so "   " leaves submit disabled unless
                // photos are selected.
                hasText = !TextUtils.isEmpty(mEtComment.getText().toString().trim());
                updateSubmitState();
            }
        });


        // The dialog closes once the reported soft-input height drops to SizeUtils.dp2px(100f) or less, so
        // closing the keyboard also closes the input.
        KeyboardUtils.registerSoftInputChangedListener(activity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                LogUtils.d(TAG, "onSoftInputChanged height:" + height);
                if (height <= SizeUtils.dp2px(100f)) {
                    dismiss();
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The keyboard is hidden only while the activity is still running; a finishing
                // activity is skipped.
                if (activity != null && !activity.isFinishing()) {
                    KeyboardUtils.hideSoftInput(activity);
                }
            }
        });

        // Both flags start false, so submit starts disabled.
        updateSubmitState();
    }

    @OnClick(R2.id.iv_selectPic)
    void onSelectPicClick() {
        if (listener != null) {
            listener.onSelectPhotoClick();
        }
    }

    @OnClick(R2.id.tv_submitComment)
    void onPublishClick() {
        if (listener != null) {
            // The text is passed untrimmed, even though only trimmed text enables the button.
            listener.onPublishClick(mEtComment.getText().toString(),selectedMedia,replyTo,articleId);
        }
    }

    private void updateSubmitState() {
        if (mTvCommentSubmit != null) {
            // Submit is enabled when there is non-blank text, selected photos, or both.
            mTvCommentSubmit.setEnabled(hasPhotos || hasText);
        }
    }


    /**
     * A null or empty list hides the grid and clears hasPhotos, and either branch sets the grid
     * data from the converted list.
     */
    public void setSelectedPhotos(List<LocalMedia> photos) {
        selectedMedia = photos;
        if (!CollectionUtils.isEmpty(photos)) {
            mIgvSelectedPhoto.setVisibility(View.VISIBLE);
            mIgvSelectedPhoto.setData(MediaUtils.toGridItemsFromLocalMedia(photos));
            hasPhotos = true;
            updateSubmitState();
        } else {
            mIgvSelectedPhoto.setVisibility(View.GONE);
            mIgvSelectedPhoto.setData(MediaUtils.toGridItemsFromLocalMedia(photos));
            hasPhotos = false;
            updateSubmitState();
        }
    }

    public void setCommentText(String text) {
        // Null or empty text is ignored, so this cannot clear the field. Otherwise the cursor
        // moves to the end; "abc" leaves it at index 3.
        if (!TextUtils.isEmpty(text)) {
            mEtComment.setText(text);
            mEtComment.setSelection(text.length());
        }
    }

    public void setListener(OnPublishCommentDialogListener listener) {
        this.listener = listener;
    }

    public interface OnPublishCommentDialogListener {
        void onSelectPhotoClick();

        void onPublishClick(String text, List<LocalMedia> localMedia, String replyTo, String articleId);
    }


    /**
     * Empties the input, which clears hasText through the text watcher, and forgets the selected
     * media. The grid and hasPhotos are left as they are.
     */
    public void reset() {
        selectedMedia = null;
        mEtComment.setText("");
    }

    /**
     * Publishes through the listener like the submit icon, but without checking whether the icon
     * is enabled.
     */
    public void submit() {
        if (listener != null) {
            listener.onPublishClick(mEtComment.getText().toString(),selectedMedia,replyTo,articleId);
        }
    }
}
