/*
 * A ViewGroup that lays out picture views in rows of three. setData builds one child per item
 * through the adapter. onMeasure works out the item width from the available width and view type,
 * lets the adapter size each child, and sums the row heights. onLayout then places the children
 * using that same width and spacing.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows GridItems as pictures: in layout type 0 (the default) a single item alone (view type 1,
 * two thirds of the width), several items in a three-column grid (view type 0); in layout type 1
 * always the grid. The adapter from the layout factory sizes every item.
 */
public class ImageGridView extends ViewGroup {
    private static final int COLUMN_COUNT = 3;
    /**
     * 4dp in pixels, used both between columns and between rows.
     */
    private final int spacing;
    private GridViewAdapter adapter;
    private GridViewListener listener;
    private int layoutType;
    private List<GridItem> items = new ArrayList<>();

    public ImageGridView(Context context) {
        this(context, null);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
        adapter = new GridViewLayoutFactory().createAdapter(context);
    }

    public void setGridViewLayoutFactory(GridViewLayoutFactory factory) {
        adapter = factory.createAdapter(getContext());
        // The new adapter has no data or views yet, so the current items are rebuilt through it.
        setData(items);
    }

    public void setGridViewLayoutType(int layoutType) {
        this.layoutType = layoutType;
        // Only remeasures: the existing child views are kept and just resized for the new view
        // type.
        requestLayout();
    }

    public void setGridViewListener(GridViewListener listener) {
        this.listener = listener;
    }

    /**
     * Null shows nothing.
     */
    public void setData(List<GridItem> data) {
        // Keeps the caller's list, which is shared with the adapter and passed to the listener on
        // taps.
        items = data != null ? data : new ArrayList<GridItem>();
        adapter.setData(items);
        // Every call rebuilds all children, even when the list is unchanged.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            View itemView = adapter.createItemView(this, position);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is read at tap time, so it may be set before or after the
                        // data.
                        listener.onImageClick(position, items);
                    }
                }
            });
            // Placeholder params: adjustItemSize overwrites their width and height during each
            // measure.
            addView(itemView, new LayoutParams(0, 0));
        }
    }

    private int getItemViewType() {
        return layoutType == 0 && items.size() == 1 ? 1 : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width, the screen width is used instead.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int viewType = getItemViewType();
        // Example: content width 900 and spacing 12 give 600 for a lone picture, and (900 - 24) /
        // 3 = 292 for a grid cell.
        adapter.itemWidth = viewType == 1 ? contentWidth * 2 / 3
                : (contentWidth - spacing * (COLUMN_COUNT - 1)) / COLUMN_COUNT;
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            adapter.adjustItemSize(child, viewType, i, i);
            LayoutParams params = child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
            // Children 3, 6, 9 and so on start a new row: the finished row's tallest child and one
            // spacing are added.
            if (i % COLUMN_COUNT == 0 && i > 0) {
                height += rowHeight + spacing;
                rowHeight = 0;
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row is added here; with no children the height is just the padding. Five 292px
        // cells give 292 + 12 + 292 = 596 plus padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i % COLUMN_COUNT == 0 && i > 0) {
                top += rowHeight + spacing;
                rowHeight = 0;
            }
            // Columns step by itemWidth plus spacing, so this must match the width used in
            // onMeasure; a lone picture sits at the left edge.
            int left = getPaddingLeft() + (i % COLUMN_COUNT) * (adapter.itemWidth + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
