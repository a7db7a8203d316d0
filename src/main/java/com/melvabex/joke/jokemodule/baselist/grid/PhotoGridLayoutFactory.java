/*
 * Supplies a PhotoGridAdapter for each grid that uses this factory, so photo rows get its item
 * sizing.
 */
package com.melvabex.joke.jokemodule.baselist.grid;

import android.content.Context;

import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewLayoutFactory;

public class PhotoGridLayoutFactory extends GridViewLayoutFactory {

    @Override
    public GridViewAdapter createAdapter(Context context) {
        return new PhotoGridAdapter(context);
    }
}
