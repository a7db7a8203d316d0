/*
 * Supplies the adapter for ImageGridView; overriding createAdapter lets the view use another
 * adapter subclass.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.content.Context;

/**
 * Chooses the adapter an ImageGridView makes and sizes its items with.
 */
public class GridViewLayoutFactory {

    public GridViewAdapter createAdapter(Context context) {
        return new GridViewAdapter(context);
    }
}
