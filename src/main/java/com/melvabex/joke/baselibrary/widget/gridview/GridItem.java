/*
 * Holds one picture's url, type code and pixel size; url and type are fixed at creation, while
 * width and height stay 0 until set.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

/**
 * One picture of an ImageGridView: its url, type (1 normal, 2 long picture, 3 gif) and pixel size.
 */
public class GridItem {
    public final String url;
    /**
     * Codes are as in the class comment; nothing here checks the range.
     */
    public final int type;
    private int width;
    private int height;

    public GridItem(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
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
