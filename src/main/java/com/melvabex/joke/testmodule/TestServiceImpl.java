/*
 * Plain stand-in for the social share SDK's share panel: a dialog with a collect toggle and a
 * "share" item that hands the title and link to the system chooser.
 */
package com.melvabex.joke.testmodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melvabex.joke.componentservice.module.test.ShareDialogListener;
import com.melvabex.joke.componentservice.module.test.TestService;
import com.melvabex.joke.componentservice.module.test.bean.ShareContent;

public class TestServiceImpl implements TestService {

    /**
     * Index of the collect item in items; any other index, here only 1, is treated as share.
     */
    private static final int ITEM_COLLECT = 0;

    @Override
    public void showdialog(final ShareContent shareContent, final Activity activity,
                           final ShareDialogListener listener) {
        // Read once when the dialog is built. The label and the click branch both use this value,
        // so they agree even if the state changes while the dialog is open.
        final boolean favorite = listener.isFavorite();
        String[] items = {favorite ? "取消收藏" : "收藏", "分享"};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, when isFavorite() is true, item 0 shows the cancel label
                        // and tapping it calls cancelFavorite.
                        if (which == ITEM_COLLECT) {
                            if (favorite) {
                                listener.cancelFavorite();
                            } else {
                                listener.favorite();
                            }
                        } else {
                            share(activity, shareContent);
                            // Reported as soon as the chooser starts, not after the user picks a
                            // target.
                            listener.shareSuccessed();
                        }
                    }
                })
                .show();
    }

    // The text is the title and the link on the next line.
    private void share(Activity activity, ShareContent shareContent) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // With title T and link u, the text is T, a line break, then u. A null part becomes the
        // text null through string concatenation.
        send.putExtra(Intent.EXTRA_TEXT, shareContent.getTitle() + "\n" + shareContent.getLinkUrl());
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
