/*
 * Binds a list of comments into rows, turning each JokeComment into avatar, name, text, like state
 * and count, a photo grid and a reply entry, and passes taps on to two optional listeners.
 * onCreateViewHolder and onBindViewHolder only delegate to the public create and bind methods, so
 * a subclass can change the row by overriding those. The listeners are read when a tap happens,
 * not when the row is bound, so listeners set after the list is shown still take effect. The list
 * is held, not copied, so changes to it show only after the usual notify calls.
 */
package com.melvabex.joke.jokemodule.detail.comment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.widget.gridview.GridItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewListener;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.componentservice.db.table.UserEntity;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.util.MediaUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.grid.PhotoGridLayoutFactory;
import com.melvabex.joke.jokemodule.util.CountFormatter;

import java.util.List;

/**
 * Comments of an article: avatar, nickname, text, digg button with count, photos and, when the
 * comment has replies, the entry to them. Subclasses may use another row layout with the same ids.
 */
public class DetailCommentAdapter extends RecyclerView.Adapter<DetailCommentAdapter.CommentViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    protected List<JokeComment> commentList;
    protected Context context;
    protected OnClickCommentListener listener;
    protected OnReplyCommentListener replyListener;

    public DetailCommentAdapter(List<JokeComment> commentList, Context context) {
        this.commentList = commentList;
        this.context = context;
    }

    public void setOnClickCommentListener(OnClickCommentListener listener) {
        this.listener = listener;
    }

    public void setOnReplyCommentListener(OnReplyCommentListener replyListener) {
        this.replyListener = replyListener;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        bindCommentViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return commentList == null ? 0 : commentList.size();
    }

    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply, but with false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_item_detail_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public void bindCommentViewHolder(final CommentViewHolder holder, final int position) {
        // Every view is set again on each bind, because holders are recycled from one comment to
        // another.
        final JokeComment comment = commentList.get(position);
        UserEntity author = comment.getAuthor();
        if (author != null) {
            holder.miv_avatar.setImageURI(author.getHeadPic());
            holder.tv_nick_name.setText(author.getNickName());
        }
        holder.tv_content.setText(comment.getContent());
        holder.iv_digg.setSelected(comment.liked);
        holder.tv_digg_count.setSelected(comment.liked);
        // The count goes through CountFormatter, so 12345 shows as 1.2万; the icon and the count
        // text both take liked as their selected state.
        holder.tv_digg_count.setText(CountFormatter.format(comment.getLikeCount()));

        List<GridItem> photos = MediaUtils.toGridItems(comment.getMediaList());
        // setData runs whether or not the list is empty, so the grid always holds this comment's
        // photos even while hidden.
        holder.igv_photo.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        holder.igv_photo.setData(photos);
        // A new grid listener is made on every bind and captures this comment, so a photo tap
        // reports the comment shown now together with the tapped index.
        holder.igv_photo.setGridViewListener(new GridViewListener() {
            @Override
            public void onImageClick(int photoPosition, List<GridItem> imageList) {
                if (listener != null) {
                    listener.onClickCommentPhoto(comment, photoPosition);
                }
            }
        });

        // The entry shows only when there is at least one reply; for 3 replies the string's
        // placeholder is filled with 3.
        if (comment.getReplyCount() > 0) {
            holder.tv_lookup_comment.setVisibility(View.VISIBLE);
            holder.tv_lookup_comment.setText(holder.itemView.getContext().getString(R.string.joke_list_lookup_comment, comment.getReplyCount()));
        } else {
            holder.tv_lookup_comment.setVisibility(View.GONE);
        }

        // The adapter never changes liked or the count itself; it hands the icon and count views
        // to the listener, which updates them.
        holder.ll_digg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDiggComment(comment, holder.iv_digg, holder.tv_digg_count);
                }
            }
        });
        // The text and the reply entry share one listener, so both open the same comment.
        View.OnClickListener contentClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickCommentContent(comment);
                }
            }
        };
        holder.tv_content.setOnClickListener(contentClick);
        holder.tv_lookup_comment.setOnClickListener(contentClick);
        // A tap anywhere else on the row asks to reply; position is the one captured when the row
        // was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.replyComment(comment, position);
                }
            }
        });
    }

    /**
     * Finds the views of a comment row (joke_item_detail_comment, item_comment_home_list_god).
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public MyLoadImageView miv_avatar;
        public TextView tv_nick_name;
        public TextView tv_content;
        public View ll_digg;
        public ImageView iv_digg;
        public TextView tv_digg_count;
        public ImageGridView igv_photo;
        public TextView tv_lookup_comment;

        /**
         * Any layout used with this holder needs these ids; the photo grid id must exist, because
         * the constructor calls into the grid. The grid gets its layout factory once here rather
         * than on every bind.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            miv_avatar = itemView.findViewById(R.id.miv_comment_avatar);
            tv_nick_name = itemView.findViewById(R.id.tv_comment_nick_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_digg = itemView.findViewById(R.id.ll_comment_digg);
            iv_digg = itemView.findViewById(R.id.iv_comment_digg);
            tv_digg_count = itemView.findViewById(R.id.tv_comment_digg_count);
            igv_photo = itemView.findViewById(R.id.igv_comment_photo);
            tv_lookup_comment = itemView.findViewById(R.id.tv_lookup_comment);
            igv_photo.setGridViewLayoutFactory(new PhotoGridLayoutFactory());
        }
    }

    /**
     * Each call carries the comment bound to the tapped row.
     */
    public interface OnClickCommentListener {
        /**
         * The icon and the count view are passed so the listener can update them in place.
         */
        void onDiggComment(JokeComment comment, ImageView imageView, TextView textView);

        void onClickCommentPhoto(JokeComment comment, int position);

        void onClickCommentContent(JokeComment comment);
    }

    /**
     * position is the adapter position at the time the row was bound.
     */
    public interface OnReplyCommentListener {
        void replyComment(JokeComment replyToComment, int position);
    }
}
