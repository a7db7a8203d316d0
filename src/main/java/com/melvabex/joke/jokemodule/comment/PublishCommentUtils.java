/*
 * Publishes a comment in steps chained through callbacks. publish stores the request, upload sends
 * each local media file in turn and collects the returned urls, and publishComment then sends the
 * text with the urls joined by commas. Each network step stores its Disposable so cancel() can
 * stop it, and upload progress reaches the listener through a main-thread Handler. A new publish
 * overwrites the fields a running chain reads, so an instance handles one publish at a time.
 */
package com.melvabex.joke.jokemodule.comment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.componentservice.http.ApiService;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 发评论：先逐个上传图片（带上传进度），再用图片地址发表评论。Listener callbacks run on the
 * main thread; cancel() stops the request in progress and no callback follows.
 */
public class PublishCommentUtils {

    /**
     * Progress is counted on the thread writing the request body, so postProgress moves it to the
     * main thread. cancel clears the posts still queued here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String articleId;
    private String content;
    private String replyTo;
    private List<LocalMedia> medias;
    private List<String> photoUrls;
    private PublishCommentListener listener;

    private Disposable disposable;
    /**
     * volatile so that a cancel made on another thread is seen by the progress runnables running
     * on the main thread.
     */
    private volatile boolean canceled;

    public interface PublishCommentListener {
        /**
         * index 从 0 开始
         */
        void onStartUpload(int index, LocalMedia media);

        /**
         * progress 为 0..1
         */
        void onUploading(int index, double progress);

        void onUploadFail(int index, HttpError error);

        void onStartPublishComment();

        void onPublishCommentSuccess(JokeComment comment);

        void onPublishCommentFail(HttpError error);
    }

    /**
     * replyTo is the comment replied to and jokePublishReply its first-level comment (both null for
     * a comment on the article). The server gets the first-level one, under which replies are
     * listed.
     */
    public void publish(String articleId, String content, String replyTo, String jokePublishReply,
                        List<LocalMedia> medias, PublishCommentListener listener) {
        this.articleId = articleId;
        this.content = content;
        // For example, replying to reply R under first-level comment C passes replyTo R and
        // jokePublishReply C, and the server gets C. A comment on the article passes null for
        // both, and the server gets null.
        this.replyTo = jokePublishReply != null ? jokePublishReply : replyTo;
        // A null media list becomes empty, so upload(0) goes straight to publishComment.
        this.medias = medias == null ? new ArrayList<LocalMedia>() : medias;
        // A fresh url list each time, so urls from an earlier publish are never sent again.
        this.photoUrls = new ArrayList<>();
        this.listener = listener;
        canceled = false;
        // The first onStartUpload, or onStartPublishComment when there are no media, is called on
        // the calling thread before any request starts.
        upload(0);
    }

    public void cancel() {
        canceled = true;
        if (disposable != null) {
            // disposable holds whichever request was started last, upload or publish, so this
            // stops the step in progress.
            disposable.dispose();
        }
        // Drops progress posts already queued. The canceled check in postProgress covers those
        // posted after this.
        mainHandler.removeCallbacksAndMessages(null);
    }

    private ApiService api() {
        return ApiServiceManager.getInstance().getApiService();
    }

    /**
     * Uploads the media at index, then the next; after the last one publishes the comment.
     */
    private void upload(final int index) {
        // Also the end of the chain. With three media the calls run upload(0), upload(1),
        // upload(2), then upload(3), which publishes.
        if (index >= medias.size()) {
            publishComment();
            return;
        }
        LocalMedia media = medias.get(index);
        listener.onStartUpload(index, media);

        // The compressed file is sent when one exists.
        File file = new File(media.isCompressed() ? media.getCompressPath() : media.getPath());
        String type = media.getPictureType();
        RequestBody fileBody = RequestBody.create(MediaType.parse(type == null ? "image/*" : type), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                new ProgressRequestBody(fileBody, index));

        disposable = ApiServiceManager.getInstance().request(api().uploadFile(part),
                new ApiServiceManager.NetCallback<Map<String, String>>() {
                    @Override
                    public void onSucceed(Map<String, String> result) {
                        // Each upload starts only after the previous one succeeds, so the urls
                        // keep the order of the media list.
                        photoUrls.add(result.get("url"));
                        upload(index + 1);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        // A failed upload ends the chain: later media are not uploaded and the
                        // comment is not published.
                        listener.onUploadFail(index, error);
                    }
                });
    }

    private void publishComment() {
        listener.onStartPublishComment();
        // null instead of an empty string when no photos were uploaded; two urls a and b are sent
        // as "a,b".
        String urls = photoUrls.isEmpty() ? null : TextUtils.join(",", photoUrls);
        disposable = ApiServiceManager.getInstance().request(api().publishComment(articleId, content, replyTo, urls),
                new ApiServiceManager.NetCallback<JokeComment>() {
                    @Override
                    public void onSucceed(JokeComment comment) {
                        listener.onPublishCommentSuccess(comment);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        listener.onPublishCommentFail(error);
                    }
                });
    }

    private void postProgress(final int index, final double progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    listener.onUploading(index, progress);
                }
            }
        });
    }

    /**
     * Request body that reports how much of the file has been written to the connection.
     */
    private class ProgressRequestBody extends RequestBody {

        private final RequestBody delegate;
        private final int index;

        ProgressRequestBody(RequestBody delegate, int index) {
            this.delegate = delegate;
            this.index = index;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The delegate's length, the file size, is the denominator for every progress value
            // posted below.
            final long total = contentLength();
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // With a total of 1000 and 250 bytes written, this posts 0.25. A total of 0,
                    // or the -1 that means an unknown length, posts 1 on every write.
                    postProgress(index, total > 0 ? (double) written / total : 1d);
                }
            });
            // The delegate writes through the counting sink. The flush pushes its buffered
            // remainder into the real sink, so the last bytes are both sent and counted.
            delegate.writeTo(countingSink);
            countingSink.flush();
        }
    }
}
