/*
 * Binds the replies to one comment into rows that show author, text, a digg button and a photo
 * grid, and sends taps on content, digg and photos to a single OnClickReplyListener. The adapter
 * renders from the list it was given and never changes it; digg state and counts are read from
 * each JokeComment on every bind. Photos use a nested GodCommentPhotoAdapter inside a three-column
 * grid that does not scroll on its own. The listener is read when a tap happens, so it can be set
 * before or after the list is attached.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvabex.joke.base.baselibrary.image.ImageLoaderBuilder;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.componentservice.db.table.UserEntity;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.comment_detail.Adapter.GodCommentPhotoAdapter;

import org.apache.commons.collections4.CollectionUtils;

import java.util.Collections;
import java.util.List;

/**
 * Replies to one comment: author, text, photos in three columns and a digg button.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ReplyViewHolder> {
    /**
     * The caller's list is used by reference, so rows reflect whatever that list holds when the
     * RecyclerView next binds.
     */
    private List<JokeComment> replyList;
    /**
     * Used to inflate rows and to load avatars and photos.
     */
    private Context context;
    /**
     * May stay null; every tap checks it and does nothing without one.
     */
    private OnClickReplyListener listener;
    /**
     * The comment these replies answer.
     */
    private JokeComment parentComment;

    /**
     * Neither argument is copied or checked; a null list fails later in getItemCount.
     */
    public CommentAdapter(List<JokeComment> replyList, Context context) {
        this.replyList = replyList;
        this.context = context;
    }

    public void setOnClickReplyListener(OnClickReplyListener listener) {
        this.listener = listener;
    }

    public void setParentComment(JokeComment parentComment) {
        this.parentComment = parentComment;
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        return new ReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.joke_item_comment_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ReplyViewHolder holder, int position) {
        // Holders are recycled, so every view the row uses is set again here from this reply.
        final JokeComment reply = replyList.get(position);
        UserEntity author = reply.getAuthor();
        // With no author, the nickname and avatar views are not touched on this bind.
        if (author != null) {
            holder.nickName.setText(author.getNickName());
            // The avatar placeholder is shown while loading and also when the load fails.
            ImageLoaderBuilder.with(context)
                    .load(author.getHeadPic())
                    .placeholder(R.drawable.ic_place_holder_avatar)
                    .error(R.drawable.ic_place_holder_avatar)
                    .into(holder.avatar)
                    .show();
        }
        holder.content.setText(reply.getContent());
        // The container's selected state mirrors reply.liked, and the count shows likeCount as a
        // plain number.
        holder.diggContainer.setSelected(reply.liked);
        holder.diggCount.setText(String.valueOf(reply.likeCount));

        // Listeners are replaced on each bind so that each one captures the reply at this
        // position, not one from an earlier use of the holder.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickReplyContent(reply);
                }
            }
        });
        holder.diggContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the row's own icon and count views, so the listener can update them
                    // in place without a rebind.
                    listener.onDiggReply(reply, holder.diggIcon, holder.diggCount);
                }
            }
        });

        // CollectionUtils.isEmpty treats a null list like an empty one, so a reply without media
        // hides the grid.
        if (CollectionUtils.isEmpty(reply.getMediaList())) {
            holder.photos.setVisibility(View.GONE);
        } else {
            holder.photos.setVisibility(View.VISIBLE);
            // A new photo adapter is made on every bind, so a recycled grid never shows the photos
            // of another reply.
            GodCommentPhotoAdapter photoAdapter = new GodCommentPhotoAdapter(reply, reply.getMediaList(), context);
            photoAdapter.setOnClickPhotoListener(new GodCommentPhotoAdapter.OnClickPhotoListener() {
                @Override
                public void clickPhoto(JokeComment comment, int photoPosition) {
                    // The listener reads the reply at the given position and opens the viewer at
                    // that same position, so the list holds this reply once per photo.
                    if (listener != null) {
                        // For example, a reply with 4 photos whose third photo is tapped gives a
                        // list of 4 copies of that reply and position 2.
                        listener.onClickReplyPhoto(Collections.nCopies(comment.getMediaList().size(), comment), photoPosition);
                    }
                }
            });
            holder.photos.setAdapter(photoAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the caller's list at the moment of the call.
        return replyList.size();
    }

    public interface OnClickReplyListener {
        void onClickReplyContent(JokeComment comment);

        void onDiggReply(JokeComment comment, ImageView iconView, TextView countView);

        /**
         * A photo of a reply: replies.get(position) is that reply, position the photo's.
         */
        void onClickReplyPhoto(List<JokeComment> replies, int position);
    }

    /**
     * Finds its views once, when the row is created, so binding only sets their content.
     */
    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        MyLoadImageView avatar;
        TextView nickName;
        TextView content;
        View diggContainer;
        ImageView diggIcon;
        TextView diggCount;
        RecyclerView photos;

        ReplyViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_reply_avatar);
            nickName = itemView.findViewById(R.id.tv_reply_nick_name);
            content = itemView.findViewById(R.id.tv_reply_content);
            diggContainer = itemView.findViewById(R.id.ll_reply_digg);
            diggIcon = itemView.findViewById(R.id.iv_reply_digg);
            diggCount = itemView.findViewById(R.id.tv_reply_digg_count);
            photos = itemView.findViewById(R.id.rv_reply_photo);
            // Three columns that take their full height inside the outer scroll view.
            photos.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
    }
}
