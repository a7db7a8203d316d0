/*
 * ImageView whose setImageURI(String) loads the url through a new ImageLoaderBuilder made with the
 * view's own context.
 */
package com.melvabex.joke.base.baselibrary.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that loads a picture from a url (http, file://) through ImageLoaderBuilder.
 */
public class MyLoadImageView extends ImageView {

    public MyLoadImageView(Context context) {
        super(context);
    }

    public MyLoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads, not overrides, ImageView.setImageURI(Uri); placeholder and error stay 0.
     */
    public void setImageURI(String url) {
        ImageLoaderBuilder.with(getContext()).load(url).into(this).show();
    }
}
