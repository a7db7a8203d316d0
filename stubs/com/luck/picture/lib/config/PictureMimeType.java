/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): the media kinds
 * the gallery can be opened for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
