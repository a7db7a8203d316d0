/*
 * One item for the photo browser: a URL, a width and height, and an int type code; it is
 * Serializable so it can ride inside BrowsePhotoData through a Bundle.
 */
package com.melvabex.joke.componentservice.module.browsephoto;

import java.io.Serializable;

/**
 * 图片浏览器中的一项
 */
public class BrowseMedia implements Serializable {

    /**
     * The four codes meant for type; setType does not check that a value is one of them, so
     * callers must pass only these.
     */
    public static final int NORMAL = 0;
    public static final int GIF = 1;
    public static final int LONG_PIC = 2;
    public static final int VIDEO = 3;

    private String url;
    /**
     * Width and height are stored as given; zero stays zero and nothing here scales or checks
     * them.
     */
    private int w;
    private int h;
    /**
     * NORMAL, GIF, LONG_PIC 或 VIDEO
     */
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
