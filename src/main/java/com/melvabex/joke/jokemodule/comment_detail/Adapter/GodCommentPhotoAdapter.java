/*
 * Shows the photos of one comment as cells, loading each cell's cover or full image through
 * ImageLoaderBuilder. The comment and photo list are fixed in the constructor. A tap goes to the
 * listener set later, with the comment and the cell's current position.
 */
package com.melvabex.joke.jokemodule.comment_detail.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvabex.joke.base.baselibrary.image.ImageLoaderBuilder;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.jokemodule.R;

import java.util.List;

/**
 * Photo cells of one comment; a tap reports the comment and the photo's position.
 */
public class GodCommentPhotoAdapter extends RecyclerView.Adapter<GodCommentPhotoAdapter.PhotoViewHolder> {
    private JokeComment comment;
    private List<JokeMedia> photoList;
    private Context context;
    /**
     * Null until setOnClickPhotoListener is called; taps before then are ignored.
     */
    private OnClickPhotoListener listener;

    public GodCommentPhotoAdapter(JokeComment comment, List<JokeMedia> photoList, Context context) {
        this.comment = comment;
        this.photoList = photoList;
        this.context = context;
    }

    public void setOnClickPhotoListener(OnClickPhotoListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.joke_item_comment_photo, parent, false));
    }

    /**
     * Shows the cover, or the photo itself when it has none.
     */
    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int position) {
        JokeMedia media = photoList.get(position);
        // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to
        // mediaUrl.
        String url = TextUtils.isEmpty(media.coverUrl) ? media.mediaUrl : media.coverUrl;
        ImageLoaderBuilder.with(context).load(url).into(holder.photo).show();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than at bind time. It is NO_POSITION
                    // (-1) if the cell was removed and the layout has not caught up.
                    listener.clickPhoto(comment, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // photoList must not be null. It is not copied, so later changes to the caller's list need
        // a notify before they show.
        return photoList.size();
    }

    public interface OnClickPhotoListener {
        void clickPhoto(JokeComment comment, int position);
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        MyLoadImageView photo;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_comment_photo);
        }
    }
}
