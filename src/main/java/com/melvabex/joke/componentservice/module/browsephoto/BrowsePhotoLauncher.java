/*
 * Opens the photo browser through the component router, passing a BrowsePhotoData under EXTRA_DATA
 * so the page needs no compile-time link to the browser component.
 */
package com.melvabex.joke.componentservice.module.browsephoto;

import android.content.Context;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * 打开图片浏览器（图片浏览组件以 "YyhdComp://browsephoto/browse" 注册）
 */
public class BrowsePhotoLauncher {

    public static final String BROWSE_URI = "YyhdComp://browsephoto/browse";
    /**
     * Bundle key of the BrowsePhotoData.
     */
    public static final String EXTRA_DATA = "data";

    public static void launch(Context context, BrowsePhotoData data) {
        Bundle bundle = new Bundle();
        // The receiving page must read the data back under this same key; changing EXTRA_DATA on
        // one side alone breaks the hand-off.
        bundle.putSerializable(EXTRA_DATA, data);
        UIRouter.getInstance().openUri(context, BROWSE_URI, bundle);
    }
}
