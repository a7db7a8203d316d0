/*
 * Works out once, as the class loads, the absolute path of the folder downloaded versions go to.
 */
package com.melvabex.joke.base.commonlibrary.upgrade.config;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where downloaded versions are stored.
 */
public class UpgradePaths {

    /**
     * The "upgrade" folder of the app's external files, or of its cache when there is no external
     * storage. Needs no storage permission either way.
     */
    public static final String DOWNLOAD_DIR = downloadDir();

    /**
     * Runs during class loading, so Utils.getApp() must already return the application when this
     * class is first used. getExternalFilesDir returns null when external storage is not
     * available.
     */
    private static String downloadDir() {
        File dir = Utils.getApp().getExternalFilesDir("upgrade");
        if (dir == null) {
            dir = new File(Utils.getApp().getCacheDir(), "upgrade");
        }
        return dir.getAbsolutePath();
    }
}
