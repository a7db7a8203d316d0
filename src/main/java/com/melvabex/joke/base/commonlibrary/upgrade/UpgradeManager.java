/*
 * Runs one APK download per call of download, on its own thread, and posts each event to the main
 * thread for the notification and the listener. download takes the current listener and
 * notification, posts the start, then a worker thread streams the HTTP body into the file through
 * writeFile, posting whole-percent progress, and ends with one complete or failed post. The
 * posting goes through one main-looper Handler, so events reach the callbacks in the order they
 * were posted. The settings live on the shared instance, so they stay for later downloads until
 * they are replaced.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new version's APK on a background thread. Set the listener and notification before
 * calling download; both get the progress on the main thread.
 */
public class UpgradeManager {

    /**
     * Single shared instance; its setters change the settings of every later download.
     */
    private static final UpgradeManager instance = new UpgradeManager();

    /**
     * One client shared by all downloads.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every posted Runnable runs on the main thread in posting order.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only stored and read back; download does not use it.
     */
    private boolean forcedUpdate;
    private OnUpgradeListener listener;
    private UpgradeNotification notification;

    public static UpgradeManager getInstance() {
        return instance;
    }

    /**
     * The server's forced-update flag of the version being downloaded.
     */
    public UpgradeManager setForcedUpdate(boolean forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
        return this;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public UpgradeManager setListener(OnUpgradeListener listener) {
        this.listener = listener;
        return this;
    }

    public UpgradeManager setNotification(UpgradeNotification notification) {
        this.notification = notification;
        return this;
    }

    /**
     * Writes the file at url to apkPath, creating its folder.
     */
    public void download(final String url, final String apkPath) {
        // Taken now, so a later download with other callbacks does not redirect this one.
        final OnUpgradeListener listener = this.listener;
        final UpgradeNotification notification = this.notification;

        // Posted before the thread starts, so onStart is queued ahead of any progress event.
        postStart(listener, notification);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the worker thread; returns only after the response and both streams
                    // are closed.
                    File apk = writeFile(url, new File(apkPath), listener, notification);
                    postComplete(listener, notification, apk);
                } catch (IOException e) {
                    // An HTTP error status arrives here too, as the IOException writeFile throws;
                    // getMessage() can be null.
                    postFailed(listener, notification, e.getMessage());
                }
            }
        }, "upgrade-download").start();
    }

    private File writeFile(String url, File apk, OnUpgradeListener listener,
                           UpgradeNotification notification) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response on every path, the thrown error status included.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status such as 404 ends the download with the message "HTTP 404" and
                // writes no file.
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            // OkHttp gives -1 when the length is unknown; then the total > 0 test below keeps
            // percent at 0.
            long total = body.contentLength();
            apk.getParentFile().mkdirs();
            // FileOutputStream replaces any file already at apkPath.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done * 100 is computed in long, so large files do not overflow int. For
                    // total 2,000,000 the first 8192 bytes give 819,200,000 / 2,000,000 = 409,
                    // truncated to 0 percent, so nothing is posted until done reaches 20,000.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Only whole-percent steps are posted, at most 100 per download.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(listener, notification, percent);
                    }
                }
            }
        }
        // The file is complete and closed here, so onComplete gets a finished file.
        return apk;
    }

    /**
     * Each post method calls the notification first, then the listener; either may be null and is
     * then skipped.
     */
    private void postStart(final OnUpgradeListener listener, final UpgradeNotification notification) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Starts the notification's bar at 0 before any byte arrives.
                if (notification != null) notification.showProgress(0);
                if (listener != null) listener.onStart();
            }
        });
    }

    private void postProgress(final OnUpgradeListener listener, final UpgradeNotification notification,
                              final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (notification != null) notification.showProgress(percent);
                if (listener != null) listener.onProgress(percent);
            }
        });
    }

    private void postComplete(final OnUpgradeListener listener, final UpgradeNotification notification,
                              final File apk) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (notification != null) notification.showComplete();
                if (listener != null) listener.onComplete(apk);
            }
        });
    }

    private void postFailed(final OnUpgradeListener listener, final UpgradeNotification notification,
                            final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (notification != null) notification.showFailed();
                if (listener != null) listener.onFailed(message);
            }
        });
    }
}
