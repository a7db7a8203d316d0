/*
 * Binds a list of articles to RecyclerView rows. getItemViewType picks the row kind from the first
 * media entry, and onCreateViewHolder inflates the matching holder. bindArticle fills the holder
 * and wires every tap to the OnJokeItemClickListener, passing the article and the position it was
 * bound at. Photo rows also get a grid and video rows a player, and recycled rows that implement
 * IAutoPlayer release their player. The item list is the caller's own object, shared rather than
 * copied.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvabex.joke.baselibrary.widget.gridview.GridItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewListener;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.util.MediaUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.autoplay.IAutoPlayer;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Article list adapter: a text, photo or video row per article, chosen by its first media.
 * Row taps go to the OnJokeItemClickListener, taps on the top comments to the comment listener.
 */
public class BaseJokeListAdapter extends RecyclerView.Adapter<JokeListBaseHolder> {

    /**
     * View types returned by getItemViewType. onCreateViewHolder falls back to the text row for
     * any other value.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 2;

    protected Context context;
    /**
     * Starts empty so getItemCount works before setItems. setItems replaces it with the caller's
     * list instead of copying it.
     */
    protected List<JokeArticle> items = new ArrayList<>();
    protected DetailCommentAdapter.OnClickCommentListener onClickCommentListener;
    /**
     * May be null; every tap handler checks it before calling.
     */
    protected OnJokeItemClickListener listener;

    public BaseJokeListAdapter(Context context, DetailCommentAdapter.OnClickCommentListener onClickCommentListener) {
        this.context = context;
        this.onClickCommentListener = onClickCommentListener;
    }

    public void setListener(OnJokeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter keeps the given list itself, so a row removed here is gone from it too.
     */
    public void setItems(List<JokeArticle> items) {
        this.items = items;
        // Rebinds every row, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    public List<JokeArticle> getItems() {
        return items;
    }

    public void removeItem(int position) {
        // Removes from the shared list, so the caller sees the row gone too. A position out of
        // range throws IndexOutOfBoundsException.
        items.remove(position);
        // Rebinds every row so the positions the click handlers hold stay right.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty media list gives a text row; otherwise only the first entry counts. An
        // article whose media are a video and then a photo gets TYPE_VIDEO. One with only photos,
        // or with any first type other than "video", gets TYPE_PHOTO.
        List<JokeMedia> mediaList = items.get(position).jokeMediaList;
        if (mediaList == null || mediaList.isEmpty()) {
            return TYPE_TEXT;
        }
        return "video".equals(mediaList.get(0).mediaType) ? TYPE_VIDEO : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public JokeListBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_VIDEO:
                // Each type has its own layout and holder class. bindArticle later tests the
                // holder with instanceof to add the photo grid or the player.
                return new JokeListVideoHolder(inflater.inflate(R.layout.joke_list_item_video, parent, false));
            case TYPE_PHOTO:
                return new JokeListPhotoHolder(inflater.inflate(R.layout.joke_list_item_photo, parent, false));
            default:
                return new JokeListBaseHolder(inflater.inflate(R.layout.joke_list_item_text, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull JokeListBaseHolder holder, int position) {
        bindArticle(holder, items.get(position), position);
    }

    @Override
    public void onViewRecycled(@NonNull JokeListBaseHolder holder) {
        // Holders that implement IAutoPlayer get release() as their view returns to the pool;
        // other holders are left as they are.
        if (holder instanceof IAutoPlayer) {
            ((IAutoPlayer) holder).release();
        }
    }

    protected void bindArticle(final JokeListBaseHolder holder, final JokeArticle article, final int position) {
        // Runs on every bind, as do the grid, player and listeners below, because a reused holder
        // still carries what was set for its previous article.
        holder.bindData(article, position);
        holder.bindGodComments(article, onClickCommentListener);
        if (holder instanceof JokeListPhotoHolder) {
            JokeListPhotoHolder photoHolder = (JokeListPhotoHolder) holder;
            // The grid is rebuilt from all of the article's media, and its listener is replaced so
            // a tap reports this article.
            photoHolder.photoGridView.setData(MediaUtils.toGridItems(article.jokeMediaList));
            photoHolder.photoGridView.setGridViewListener(new GridViewListener() {
                @Override
                public void onImageClick(int photoPosition, List<GridItem> imageList) {
                    if (listener != null) {
                        listener.onClickPhoto(holder, article, photoPosition);
                    }
                }
            });
        } else if (holder instanceof JokeListVideoHolder) {
            ((JokeListVideoHolder) holder).jokeVideoPlayer.bindData(article.jokeMediaList.get(0), article);
        }

        // position is captured at bind time, which is why removeItem rebinds every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickItem(holder, article, position);
                }
            }
        });
        holder.mLlLikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickLike(holder, article, position);
                }
            }
        });
        holder.mLlDislikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickDislike(holder, article, position);
                }
            }
        });
        holder.mLlCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickComment(holder, article, position);
                }
            }
        });
        holder.mLlShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickShare(holder, article, position);
                }
            }
        });
    }

    /**
     * Taps on a row; position is the row's position when it was bound.
     */
    public interface OnJokeItemClickListener {
        void onClickItem(JokeListBaseHolder holder, JokeArticle article, int position);

        void onClickLike(JokeListBaseHolder holder, JokeArticle article, int position);

        void onClickDislike(JokeListBaseHolder holder, JokeArticle article, int position);

        void onClickComment(JokeListBaseHolder holder, JokeArticle article, int position);

        void onClickShare(JokeListBaseHolder holder, JokeArticle article, int position);

        /**
         * photoPosition is the index of the tapped photo in the row's grid.
         */
        void onClickPhoto(JokeListBaseHolder holder, JokeArticle article, int photoPosition);
    }
}
