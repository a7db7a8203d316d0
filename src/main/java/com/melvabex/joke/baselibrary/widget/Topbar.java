/*
 * Builds a title bar in code: a padded back image pinned left and a single-line title centred in
 * the bar. A tap on the image goes to the registered listener when one is set; otherwise the bar
 * walks its context chain to find the hosting activity and finishes it, and does nothing when no
 * activity is found.
 */
package com.melvabex.joke.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvabex.joke.baselibrary.R;

/**
 * Title bar: a back image at the left and a centred title. Tapping the image calls the listener,
 * or finishes the activity when there is none.
 */
public class Topbar extends RelativeLayout {
    private final ImageView leftImage;
    private final TextView titleText;
    /**
     * Null by default, which makes a tap finish the activity; setting a listener replaces that
     * behaviour entirely.
     */
    private OnClickTopbarLeftListener leftListener;

    public Topbar(Context context) {
        this(context, null);
    }

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, truncated: density 2.75 gives 33.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.base_ic_back);
        leftImage.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImage, leftParams);
        // The listener field is read at tap time, so setting or clearing it later changes what the
        // next tap does.
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.onClickTopbarLeft();
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than in the space beside the image, so the back image
        // does not shift the title.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setOnClickTopbarLeftListener(OnClickTopbarLeftListener listener) {
        leftListener = listener;
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps nested wrappers, such as a theme wrapper around the activity, until an Activity
        // appears; an application context ends the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnClickTopbarLeftListener {
        void onClickTopbarLeft();
    }
}
