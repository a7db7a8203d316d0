/*
 * Caps a TextView at COLLAPSED_LINES lines and cuts longer text with an ending ellipsis; the limit
 * is set once in the constructor and nothing here lifts it.
 */
package com.melvabex.joke.baselibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * List text shown collapsed to COLLAPSED_LINES lines with an ellipsis; the detail page shows it
 * all.
 */
public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 6;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ellipsis at the end: a seven-line text shows six lines, the last ending in "…".
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
    }

    /**
     * Overloads setText for String and passes it on unchanged; the line cap still applies.
     */
    public void setText(String text) {
        super.setText(text);
    }
}
