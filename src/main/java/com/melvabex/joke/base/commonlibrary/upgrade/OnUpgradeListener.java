/*
 * UpgradeManager calls onStart, then onProgress steps, then either onComplete with the written
 * file or onFailed with the error message.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import java.io.File;

/**
 * Download events of UpgradeManager, all delivered on the main thread.
 */
public interface OnUpgradeListener {

    void onStart();

    /**
     * percent runs from 0 to 100; it stays 0 when the server does not give the file length.
     */
    void onProgress(int percent);

    void onComplete(File apk);

    void onFailed(String message);
}
