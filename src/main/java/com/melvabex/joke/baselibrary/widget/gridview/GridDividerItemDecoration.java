/*
 * Spaces the cells of a grid list evenly and paints the gaps. getItemOffsets splits each
 * horizontal gap between neighbouring columns and puts a full gap above every row after the first.
 * onDraw reads those offsets back to fill them with the drawable.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of spacePx between the cells of a GridLayoutManager list (none on the outer edges), filled
 * with the divider drawable.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Drawable divider;

    public GridDividerItemDecoration(int spacePx, Drawable divider) {
        this.space = spacePx;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only works with a GridLayoutManager; any other layout manager fails this cast.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // Assumes every item takes one span, so position modulo span count is its column.
        int column = position % spanCount;
        // Each cell gives up the same width, e.g. space 6 and 3 columns: 0+4, 2+2, 4+0.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Items of the first row, whose positions are below spanCount, get no top gap.
        outRect.top = position >= spanCount ? space : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // Fills offsets with the insets of all decorations on this child, as used in layout.
            parent.getLayoutManager().calculateItemDecorationsForChild(child, offsets);
            // The right gap and the gap above the cell.
            divider.setBounds(child.getRight(), child.getTop() - offsets.top,
                    child.getRight() + offsets.right, child.getBottom());
            divider.draw(c);
            // The top strip runs from the left gap to the right gap, so it covers the gap corners
            // too.
            divider.setBounds(child.getLeft() - offsets.left, child.getTop() - offsets.top,
                    child.getRight() + offsets.right, child.getTop());
            divider.draw(c);
        }
    }
}
