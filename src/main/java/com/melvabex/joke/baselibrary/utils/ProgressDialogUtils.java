/*
 * Keeps at most one progress dialog, in a static field, and closes any earlier one before showing
 * a new one.
 */
package com.melvabex.joke.baselibrary.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time for the whole app.
 */
public class ProgressDialogUtils {
    /**
     * Holds the dialog, and so its activity, until dismiss() clears it.
     */
    private static ProgressDialog progressDialog;

    /**
     * Replaces any dialog still showing.
     */
    public static void show(Activity activity, String message) {
        // Closes the earlier dialog first, so none is left behind the new one.
        dismiss();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        // Back and outside taps do not close it; only dismiss() does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog is showing.
     */
    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the activity is not held.
        progressDialog = null;
    }
}
