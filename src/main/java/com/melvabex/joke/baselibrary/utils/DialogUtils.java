/*
 * Shows a two-button confirm dialog and calls the listener only from the confirm button.
 */
package com.melvabex.joke.baselibrary.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Common dialogs.
 */
public class DialogUtils {

    /**
     * Shows a message with a cancel button and a confirm button; only confirm calls the listener.
     */
    public static void showConfirm(Activity activity, String message, String cancelText, String confirmText,
                                   final OnConfirmListener listener) {
        // Creates and shows the dialog at once, so the activity must still be able to show
        // windows.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Called without a null check, so a listener must be given.
                        listener.onConfirm();
                    }
                })
                .show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
