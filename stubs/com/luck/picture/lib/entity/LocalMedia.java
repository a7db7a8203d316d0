/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked picture.
 */
package com.luck.picture.lib.entity;

/**
 * Unlike PictureSelector's LocalMedia, which implements Parcelable, this stub does not, so it
 * cannot be put into an Intent or Bundle.
 */
public class LocalMedia {
    private String path;
    private String compressPath;
    private boolean compressed;
    /**
     * The mime type, e.g. "image/jpeg" or "image/gif".
     */
    private String pictureType;
    private int width;
    private int height;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType, int width, int height) {
        this.path = path;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
