package com.melvabex.joke.componentservice.util;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片的本地缓存文件
 */
public class PhotoFileUtils {

    /**
     * The file Glide keeps for the image URL, downloading it first if needed; null on failure.
     * Glide does not wait on the main thread, so there this gives null unless the file is ready.
     */
    public static File getPhotoFile(String url) {
        try {
            return Glide.with(Utils.getApp()).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
