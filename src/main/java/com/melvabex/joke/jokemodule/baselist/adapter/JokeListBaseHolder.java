/*
 * RecyclerView row holder for a joke article. It binds nickname, avatar and text, draws the like,
 * dislike, comment and share counters, and fills an optional nested list of god comments. bindData
 * stores the article and must run before refreshState, which writes to that stored reference.
 * Presenter callbacks compare their article with the public article field to decide whether this
 * row may be redrawn.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.widget.ExpandableTextView;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.util.CountFormatter;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;
import com.melvabex.joke.jokemodule.homelist.HomeCommentAdapter;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class JokeListBaseHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.miv_head)
    public MyLoadImageView mHeaderImageView;
    @BindView(R2.id.tv_nick_name)
    public TextView mTvNickname;
    @BindView(R2.id.text_content)
    public ExpandableTextView mTextContent;

    @BindView(R2.id.ll_like)
    public LinearLayout mLlLikeLayout;
    @BindView(R2.id.tv_like)
    public TextView mTvLike;

    @BindView(R2.id.ll_dislike)
    public LinearLayout mLlDislikeLayout;
    @BindView(R2.id.tv_dislike)
    public TextView mTvDislike;

    @BindView(R2.id.ll_comment)
    public LinearLayout mLlCommentLayout;
    @BindView(R2.id.tv_comment_count)
    public TextView mTvComment;

    @BindView(R2.id.ll_share)
    public LinearLayout mLlShareLayout;
    @BindView(R2.id.tv_share)
    public TextView mTvShareCount;

    @BindView(R2.id.tv_cancel_collect)
    public TextView mTvCancelCollect;

    @BindView(R2.id.rv_godcomment)
    public RecyclerView mRvGodComment;
    @BindView(R2.id.fl_god_container)
    public FrameLayout mFlContainer;

    /**
     * The last article passed to bindData, null until then. It is compared by identity to tell
     * whether the row still shows a given article.
     */
    public JokeArticle article;
    /**
     * Adapter of the nested comment list, or null when the bound article has no god comments.
     */
    public DetailCommentAdapter godCommentAdapter;


    public JokeListBaseHolder(View itemView) {
        super(itemView);
        // ButterKnife picks the binding for the runtime class, so subclass fields are filled here
        // too and subclass constructors can use them after super.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final JokeArticle joke, int position) {
        this.article = joke;
        // getAuthor() is dereferenced directly, so every bound article needs an author.
        mTvNickname.setText(joke.getAuthor().getNickName());
        mHeaderImageView.setImageURI(joke.getAuthor().getHeadPic());

        // Null or empty text hides the view, so a recycled row does not keep showing the previous
        // article's text.
        if (TextUtils.isEmpty(joke.textContent)) {
            mTextContent.setVisibility(View.GONE);
        } else {
            mTextContent.setVisibility(View.VISIBLE);
            mTextContent.setText(String.valueOf(joke.textContent));
        }

        refreshState(joke);
    }

    /**
     * 刷新状态
     *
     * @param joke
     */
    public void refreshState(JokeArticle joke) {
        /**
         * 同步自身状态
         */
        article.setLiked(joke.liked);
        // article must already be set by bindData; otherwise these copies throw
        // NullPointerException.
        article.setDisliked(joke.disliked);
        article.setCollected(joke.collected);
        article.setLikeCount(joke.likeCount);
        article.setCommentCount(joke.getCommentCount());
        article.setShareCount(joke.getShareCount());


        if (joke.liked) {
            mLlLikeLayout.setSelected(true);
        } else {
            mLlLikeLayout.setSelected(false);
        }
        // Only a count above zero is formatted. Zero or less shows the plain label, so likeCount 0
        // reads as the like label rather than "0".
        if (joke.likeCount > 0) {
            mTvLike.setText(CountFormatter.format(joke.likeCount));
        } else {
            mTvLike.setText(itemView.getContext().getString(R.string.joke_list_like));
        }


        if (joke.disliked) {
            mLlDislikeLayout.setSelected(true);
        } else {
            mLlDislikeLayout.setSelected(false);
        }


        // Comments and shares follow the same rule: formatted count above zero, label otherwise.
        if (joke.commentCount > 0) {
            mTvComment.setText(CountFormatter.format(joke.commentCount));
        } else {
            mTvComment.setText(itemView.getContext().getString(R.string.joke_list_comment));
        }

        if (joke.getShareCount() > 0) {
            mTvShareCount.setText(CountFormatter.format(joke.getShareCount()));
        } else {
            mTvShareCount.setText(itemView.getContext().getString(R.string.joke_list_share));
        }
    }

    /***
     * 神评适配器
     * @param listener
     */
    public void bindGodComments(final JokeArticle joke, DetailCommentAdapter.OnClickCommentListener listener) {
        List<JokeComment> godComments = joke.getGodComments();
        // CollectionUtils.isEmpty counts null as empty, so an article without god comments takes
        // the else branch.
        if (!CollectionUtils.isEmpty(godComments)) {
            mRvGodComment.setVisibility(View.VISIBLE);
            mFlContainer.setVisibility(View.VISIBLE);
            // Vertical scrolling is turned off so the nested list never scrolls by itself inside
            // the outer list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRvGodComment.setLayoutManager(layoutManager);
            // A new layout manager and adapter are made on every bind. The field's type is
            // DetailCommentAdapter, but it holds a HomeCommentAdapter.
            godCommentAdapter = new HomeCommentAdapter(godComments, itemView.getContext());
            godCommentAdapter.setOnClickCommentListener(listener);
            mRvGodComment.setAdapter(godCommentAdapter);
        } else {
            mRvGodComment.setVisibility(View.GONE);
            mFlContainer.setVisibility(View.GONE);
            // Both the field and the RecyclerView's adapter are cleared, so a recycled row shows
            // no comments left from an earlier article.
            godCommentAdapter = null;
            mRvGodComment.setAdapter(null);
        }


    }
}
