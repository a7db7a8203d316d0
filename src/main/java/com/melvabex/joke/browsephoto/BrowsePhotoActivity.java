/*
 * Reads the photo list and start index from the launching intent, fills a ViewPager with one image
 * view per photo, and keeps the counter text in step with the selected page. The page count and
 * the indicator both read mediaList, so it must be set before the adapter is attached.
 */
package com.melvabex.joke.browsephoto;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.componentservice.module.browsephoto.BrowseMedia;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoData;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoLauncher;

import java.util.List;

/**
 * Photo viewer: the images of the BrowsePhotoData extra "data", one per page, starting at its
 * position, with an "i/n" indicator.
 */
@RouteNode(path = "/browse", desc = "查看图片")
public class BrowsePhotoActivity extends AppCompatActivity {

    private TextView tvIndicator;
    private List<BrowseMedia> mediaList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browsephoto_activity_browse);
        // The extra is read as a serialized BrowsePhotoData, under the key the launcher shares.
        BrowsePhotoData data = (BrowsePhotoData) getIntent().getSerializableExtra(BrowsePhotoLauncher.EXTRA_DATA);
        mediaList = data.getBrowseMediaList();

        tvIndicator = findViewById(R.id.browsephoto_tv_indicator);
        ViewPager viewPager = findViewById(R.id.browsephoto_view_pager);
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Jumps without animation, so the viewer opens directly on the requested photo.
        viewPager.setCurrentItem(data.getPosition(), false);
        // Set explicitly because opening on page 0 changes no page, so onPageSelected does not
        // fire for it.
        showIndicator(data.getPosition());
    }

    // Position 0 of 3 shows "1/3".
    private void showIndicator(int position) {
        tvIndicator.setText((position + 1) + "/" + mediaList.size());
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new image view is made for each page; the pager removes pages it no longer keeps
            // near the current one through destroyItem.
            MyLoadImageView imageView = new MyLoadImageView(container.getContext());
            imageView.setImageURI(mediaList.get(position).getUrl());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the view added in instantiateItem.
            container.removeView((View) object);
        }
    }
}
