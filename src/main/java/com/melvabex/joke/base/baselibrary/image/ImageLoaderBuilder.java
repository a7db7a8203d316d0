/*
 * Collects the settings of one image request and hands them to Glide in show(). with(context)
 * makes a fresh builder per request, so each request keeps its own url, placeholder, error image
 * and target. load, placeholder, error and into only store a value and return the same builder;
 * nothing reaches Glide until show(). getInstance and init exist only for the one-time Glide setup
 * at start.
 */
package com.melvabex.joke.base.baselibrary.image;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures through Glide: with(context).load(url).placeholder(id).error(id).into(view).show().
 */
public class ImageLoaderBuilder {
    /**
     * Shared instance built with no context; image requests go through with(context) instead.
     */
    private static final ImageLoaderBuilder INSTANCE = new ImageLoaderBuilder(null);

    private final Context context;
    private String url;
    private int placeholderId;
    private int errorId;
    private MyLoadImageView target;

    private ImageLoaderBuilder(Context context) {
        this.context = context;
    }

    public static ImageLoaderBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Sets Glide up once at start.
     */
    public void init(Application application) {
        // Glide.get builds Glide's singleton on its first call, so calling it here moves that cost
        // to start-up.
        Glide.get(application);
    }

    public static ImageLoaderBuilder with(Context context) {
        return new ImageLoaderBuilder(context);
    }

    public ImageLoaderBuilder load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoaderBuilder placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public ImageLoaderBuilder error(int resId) {
        errorId = resId;
        return this;
    }

    public ImageLoaderBuilder into(MyLoadImageView view) {
        target = view;
        return this;
    }

    /**
     * Starts the load; a placeholder or error id of 0 means none.
     */
    public void show() {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderId).error(errorId))
                .into(target);
    }
}
