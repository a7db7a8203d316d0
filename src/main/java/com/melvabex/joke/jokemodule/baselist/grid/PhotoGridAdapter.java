/*
 * Grid adapter for photo jokes. Items of view type 1 are sized from their grid item, and all other
 * view types keep the base adapter's sizing.
 */
package com.melvabex.joke.jokemodule.baselist.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melvabex.joke.baselibrary.widget.gridview.GridItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;

public class PhotoGridAdapter extends GridViewAdapter {

    public PhotoGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected void adjustItemSize(View itemView, int itemViewType, int position, int pictureBackupPosition) {
        if (itemViewType == 1) {
            // The grid item is read at pictureBackupPosition, not at position.
            GridItem gridItem = getGridItem(pictureBackupPosition);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

            // With itemWidth 500, a grid item of type 2 gets height 500 * 4 / 5 = 400 whatever its
            // image size.
            if (2 == gridItem.type) {
                //高度取宽度的4/5
                layoutParams.width = this.itemWidth;
                layoutParams.height = layoutParams.width * 4 / 5;
            } else {
                layoutParams.width = this.itemWidth;
                // Other items keep the image's aspect ratio: itemWidth 500 for an 800 by 600 image
                // gives 500 * 600 / 800 = 375.
                layoutParams.height = (int) (((float) (layoutParams.width * gridItem.getHeight())) / gridItem.getWidth());
            }
        } else {
            super.adjustItemSize(itemView, itemViewType, position, pictureBackupPosition);
        }

    }
}
