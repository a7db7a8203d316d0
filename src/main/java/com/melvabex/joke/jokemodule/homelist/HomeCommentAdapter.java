/*
 * Comment adapter for home feed rows that reuses the detail-screen comment adapter's binding but
 * inflates its own home-list item layout. It hides the tv_lookup_comment view on each row it
 * binds. On each payload bind it also wires taps on the comment text to the shared listener's
 * onClickCommentContent.
 */
package com.melvabex.joke.jokemodule.homelist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;

import java.util.List;

public class HomeCommentAdapter extends DetailCommentAdapter {

    public HomeCommentAdapter(List<JokeComment> commentList, Context context) {
        super(commentList, context);
    }


    @Override
    public void bindCommentViewHolder(CommentViewHolder holder, int position) {
        // The parent binds first, so the GONE set on the next line overrides any visibility the
        // parent gave this view.
        super.bindCommentViewHolder(holder, position);
        holder.tv_lookup_comment.setVisibility(View.GONE);
    }

    @Override
    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_home_list_god, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Captured as final at bind time, so a click reports the comment that was at this position
        // when the row was last bound.
        final JokeComment comment = commentList.get(position);
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, not bind time, so one set after binding
                // still receives taps; while it is null, taps do nothing.
                if (listener != null) {
                    listener.onClickCommentContent(comment);
                }
            }
        });
    }
}
