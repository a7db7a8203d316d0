/*
 * Static helpers for the internal and external cache directories, built on blankj FileUtils.
 */
package com.melvabex.joke.mymodule;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class DataCleanManager {

    public interface OnGetCacheSizeListener {

        /**
         * size is formatted like "0.0B", "12.3KB" or "1.2MB".
         */
        void onGetCacheSize(String size);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        // null when there is no external storage, which deletes nothing
        FileUtils.deleteAllInDir(context.getExternalCacheDir());
    }

    /**
     * Runs on the caller's thread and calls the listener before returning; the size is the sum of
     * both folders, formatted with one decimal place.
     */
    public static void getCacheSize(Context context, OnGetCacheSizeListener listener) {
        long size = FileUtils.getLength(context.getCacheDir()) + FileUtils.getLength(context.getExternalCacheDir());
        listener.onGetCacheSize(ConvertUtils.byte2FitMemorySize(size, 1));
    }
}
