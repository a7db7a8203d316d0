/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): opens the system image
 * picker (ACTION_GET_CONTENT, image/*, multiple) from a Fragment for a result, and reads the
 * returned pictures into LocalMedia, after the pictures that were selected when it was opened.
 */
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /**
     * The selection handed to the picker last, kept for the result (the system picker cannot
     * return it).
     */
    private static List<LocalMedia> sSelected = new ArrayList<>();
    private static int sMaxSelectNum = 9;

    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        // chooseMode is ignored here; PictureSelector opens its own gallery for the chosen media
        // kind.
        return new PictureSelectionModel();
    }

    public class PictureSelectionModel {
        private int maxSelectNum = 9;
        private List<LocalMedia> selected = new ArrayList<>();

        public PictureSelectionModel maxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
            selected = selectionMedia != null ? selectionMedia : new ArrayList<LocalMedia>();
            return this;
        }

        public void forResult(int requestCode) {
            sSelected = new ArrayList<>(selected);
            sMaxSelectNum = maxSelectNum;
            // Opens the system picker, not PictureSelector's own gallery, so the user sees neither
            // the earlier selection nor the count limit; both are applied only when the result is
            // read.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            mFragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The earlier selection followed by the returned pictures (clip data, or the single data Uri),
     * at most the maximum count. Content Uris are copied into the cache directory so every
     * LocalMedia has a file path.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        // PictureSelector takes this list from the result intent's extras; here it is rebuilt from
        // static state.
        List<LocalMedia> result = new ArrayList<>(sSelected);
        for (Uri uri : uris) {
            if (result.size() < sMaxSelectNum) {
                LocalMedia media = toLocalMedia(Utils.getApp(), uri);
                if (media != null) {
                    result.add(media);
                }
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Context context, Uri uri) {
        String path;
        String mimeType = context.getContentResolver().getType(uri);
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            File dir = new File(context.getCacheDir(), "picked");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + "_" + uri.getLastPathSegment());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                return null;
            }
            path = file.getAbsolutePath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (mimeType == null) {
            mimeType = options.outMimeType != null ? options.outMimeType : "image/jpeg";
        }
        return new LocalMedia(path, mimeType, options.outWidth, options.outHeight);
    }
}
