/*
 * Builds one picture view per item and sizes it during measuring. ImageGridView hands it the data
 * list and writes itemWidth before calling adjustItemSize on each child, and subclasses can
 * override either step.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes and sizes the item views of an ImageGridView. View type 1 is a picture shown alone,
 * view type 0 a cell of the three-column grid.
 */
public class GridViewAdapter {
    protected final Context context;
    /**
     * Set by ImageGridView before each sizing pass: the width of a lone picture for view type 1,
     * of a grid cell for view type 0.
     */
    protected int itemWidth;
    private List<GridItem> items = new ArrayList<>();

    public GridViewAdapter(Context context) {
        this.context = context;
    }

    void setData(List<GridItem> items) {
        // Keeps the caller's list itself, so getGridItem sees later changes to it.
        this.items = items;
    }

    public GridItem getGridItem(int position) {
        // Throws for a position outside the list.
        return items.get(position);
    }

    /**
     * A centre-cropped picture loading the item's url.
     */
    protected View createItemView(ViewGroup parent, int position) {
        MyLoadImageView imageView = new MyLoadImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        imageView.setImageURI(getGridItem(position).getUrl());
        return imageView;
    }

    /**
     * Sets the item view's layout width and height; here a square of itemWidth.
     * pictureBackupPosition is the item's index in the data.
     */
    protected void adjustItemSize(View itemView, int itemViewType, int position, int pictureBackupPosition) {
        // Changes the view's existing layout params in place, so the view must already have them;
        // ImageGridView adds each view with zero-size params for this. The view type is ignored
        // here, so a lone picture is a square two thirds of the width.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
    }
}
