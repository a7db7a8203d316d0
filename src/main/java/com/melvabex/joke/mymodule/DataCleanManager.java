package com.melvabex.joke.mymodule;

import android.content.Context;

import java.io.File;
import java.util.Locale;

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
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static void getCacheSize(Context context, OnGetCacheSizeListener listener) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        listener.onGetCacheSize(formatSize(size));
    }

    // 0 -> "0.0B", 12595 -> "12.3KB", 1258291 -> "1.2MB"
    static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    private static long folderSize(File dir) {
        // The external cache folder is null when there is no external storage.
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }
}
