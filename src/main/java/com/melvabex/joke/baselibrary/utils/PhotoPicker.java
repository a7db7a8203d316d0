/*
 * Opens the picture picker limited to images, with up to MAX_PHOTOS pictures and the given ones
 * already selected. The result goes back to the fragment under the given request code.
 */
package com.melvabex.joke.baselibrary.utils;

import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture picker for a fragment. The fragment gets the result in onActivityResult with
 * the request code and reads it with PictureSelector.obtainMultipleResult.
 */
public class PhotoPicker {
    /**
     * At most this many pictures, counting those already selected.
     */
    public static final int MAX_PHOTOS = 9;

    /**
     * selected may be null; the result starts with it.
     */
    public static void pickPhotos(Fragment fragment, int requestCode, List<LocalMedia> selected) {
        // create(fragment) makes the result go to the fragment's onActivityResult, not the
        // activity's.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(MAX_PHOTOS)
                .selectionMedia(selected)
                .forResult(requestCode);
    }
}
