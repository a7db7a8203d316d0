/*
 * Called from ImageGridView with the tapped item's index and the view's current item list.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import java.util.List;

/**
 * Told which picture of an ImageGridView was tapped.
 */
public interface GridViewListener {
    void onImageClick(int position, List<GridItem> items);
}
