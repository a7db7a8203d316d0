/*
 * Publishes a comment, uploading any attached media first, and shows upload progress in a
 * CommentUploadDialog. A logged-out user is sent to login and nothing is published. Otherwise a
 * single PublishCommentUtils instance, kept across calls, does the work and reports each stage
 * through callbacks. These callbacks update the dialog and finally pass success or failure to the
 * caller's listener. Cancelling from the dialog stops that instance and closes the dialog.
 */
package com.melvabex.joke.jokemodule.comment;

import android.app.Activity;
import android.os.CountDownTimer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.LoginNavigator;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;

import java.util.List;

public class PublishCommentHelper {

    /**
     * 发布成功timeout（毫秒）
     */
    private final long timeoutMillis = 500L;
    /**
     * Created on the first publish and reused afterwards, so cancel() reaches the instance doing
     * the upload.
     */
    private PublishCommentUtils commentUtils;

    public interface OnPublishListener {
        void onPublishCommentSuccess(JokeComment comment);

        void onPublishCommentFail(HttpError error);
    }

    public void publishComment(final Activity activity, String jokeArticleId, final String content, final List<LocalMedia> imags,
                               String replyTo, String jokePublishReply, OnPublishListener listener) {
        if (!UserInfoManager.getInstance().isLogin()) {
            // Returns without calling the listener, so the caller gets neither success nor
            // failure.
            LoginNavigator.toLogin(activity);
            return;
        }

        // 显示进度框
        final CommentUploadDialog uploadDialog = new CommentUploadDialog(activity);

        // A null media list counts as zero; this count is used only in the upload title, where
        // index 1 of 3 images shows 2/3.
        final int totalCount = imags == null ? 0 : imags.size();

        if (commentUtils == null) {
            commentUtils = new PublishCommentUtils();
        }

        commentUtils.publish(jokeArticleId, content, replyTo, jokePublishReply, imags,
                new PublishCommentUtils.PublishCommentListener() {
                    @Override
                    public void onStartUpload(int index, LocalMedia media) {
                        uploadDialog.setUploadTitle("正在上传 图片" + (index + 1) + "/" + totalCount);
                        uploadDialog.setUploadProgress(0);

                    }

                    @Override
                    public void onUploading(int index, double progress) {
                        LogUtils.d("第" + index + "个媒体上传进度:" + progress);
                        // progress is a fraction, so 0.42 is shown as 42.
                        uploadDialog.setUploadProgress((int) (progress * 100));
                    }

                    @Override
                    public void onUploadFail(int index, HttpError error) {
                        uploadDialog.dismiss();
                        ToastUtils.showShort("上传失败");
                        // The listener is called without a null check, so callers must pass one.
                        listener.onPublishCommentFail(error);

                    }

                    @Override
                    public void onStartPublishComment() {
                        uploadDialog.setUploadProgress(0);
                        uploadDialog.setUploadTitle("正在发评论");
                        // show() is skipped when the dialog is already visible, so this callback
                        // works whether it runs before or after the show() at the end of
                        // publishComment.
                        if (!uploadDialog.isShowing()) {
                            uploadDialog.show();
                        }
                    }

                    @Override
                    public void onPublishCommentSuccess(final JokeComment comment) {
                        // Success is reported only after a 500 ms countdown that fills the bar on
                        // 10 ms ticks; with 250 ms left, the bar shows (500-250)/500*100 = 50.
                        CountDownTimer timer = new CountDownTimer(timeoutMillis, 10) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                uploadDialog.setUploadProgress((int) ((timeoutMillis - millisUntilFinished) / (float) timeoutMillis * 100));
                            }

                            @Override
                            public void onFinish() {
                                uploadDialog.dismiss();
                                listener.onPublishCommentSuccess(comment);

                            }
                        };
                        timer.start();
                    }

                    @Override
                    public void onPublishCommentFail(HttpError error) {
                        uploadDialog.dismiss();
                        listener.onPublishCommentFail(error);
                    }
                });

        uploadDialog.setOnCancelListener(new CommentUploadDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // The caller's listener gets no callback on cancel; the dialog is dismissed here.
                commentUtils.cancel();
                uploadDialog.dismiss();
                ToastUtils.showShort("取消上传");

            }
        });

        // The dialog is shown only after publishing has started and the cancel listener is
        // attached.
        uploadDialog.show();
    }

}
