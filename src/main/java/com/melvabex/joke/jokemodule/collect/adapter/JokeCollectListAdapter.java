/*
 * Extends the base joke list adapter for the collected list by showing a cancel-collect control on
 * every bound row. Taps on that control are forwarded to a listener set through setItemListener,
 * together with the row's holder, article and position.
 */
package com.melvabex.joke.jokemodule.collect.adapter;

import android.content.Context;
import android.view.View;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.adapter.BaseJokeListAdapter;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;

public class JokeCollectListAdapter extends BaseJokeListAdapter {

    private CollectListItemListener itemListener;

    public JokeCollectListAdapter(Context context, DetailCommentAdapter.OnClickCommentListener onClickCommentListener) {
        super(context, onClickCommentListener);
    }

    @Override
    protected void bindArticle(final JokeListBaseHolder holder, final JokeArticle article, final int position) {
        super.bindArticle(holder,article,position);
        // The control is made visible on every bind. The click handler captures the position
        // passed to this bind call.
        holder.mTvCancelCollect.setVisibility(View.VISIBLE);
        holder.mTvCancelCollect.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that arrive before setItemListener has been called are ignored.
                        if (itemListener != null) {
                            itemListener.onCancelCollectClick(holder, article, position);
                        }
                    }
                }
        );
    }

    public void setItemListener(CollectListItemListener l) {
        itemListener = l;
    }

    public interface CollectListItemListener {
        void onCancelCollectClick(JokeListBaseHolder holder, JokeArticle article, int position);
    }
}
