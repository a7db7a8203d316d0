/*
 * Overrides nothing, so it behaves as GridViewAdapter: square cells, two thirds of the width when
 * shown alone.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.content.Context;

/**
 * Adapter for the pictures picked for a comment: square thumbnails in the grid.
 */
public class PhotoGridViewAdapter extends GridViewAdapter {

    public PhotoGridViewAdapter(Context context) {
        super(context);
    }
}
