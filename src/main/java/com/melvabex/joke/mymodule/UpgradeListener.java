/*
 * Follows a download through OnUpgradeListener's callbacks. onStart opens a progress dialog on the
 * given activity, and onComplete or onFailed dismiss it. A finished APK becomes an ACTION_VIEW
 * intent, built by installIntent and started from that activity. Progress updates leave the dialog
 * unchanged.
 */
package com.melvabex.joke.mymodule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.base.commonlibrary.upgrade.OnUpgradeListener;
import com.melvabex.joke.baselibrary.utils.ProgressDialogUtils;

import java.io.File;

/**
 * Shows a progress dialog over the settings screen while a new version downloads, then asks the
 * system to install it.
 */
public class UpgradeListener implements OnUpgradeListener {

    /**
     * Authority suffix of the FileProvider the manifest declares for downloaded versions.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".upgrade.fileprovider";

    /**
     * Serves as the dialog's host and as the Context for the FileProvider lookup and
     * startActivity, so it must still be a live activity when the callbacks arrive.
     */
    private final Activity activity;

    public UpgradeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        ProgressDialogUtils.show(activity, "正在下载新版本...");
    }

    @Override
    public void onProgress(int percent) {
        // The notification shows the percentage; the dialog only says a download is running.
    }

    @Override
    public void onComplete(File apk) {
        ProgressDialogUtils.dismiss();
        // The dialog is dismissed first so it does not stay over the activity while the installer
        // runs.
        activity.startActivity(installIntent(apk));
    }

    @Override
    public void onFailed(String message) {
        ProgressDialogUtils.dismiss();
        ToastUtils.showShort("下载失败");
    }

    private Intent installIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 a file:// address may not leave the app, so the file goes through
            // the FileProvider with a read grant.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + FILE_PROVIDER_SUFFIX, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before Android 7 the plain file Uri is handed to the installer directly.
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
