/*
 * Opens the comment detail screen and wires its fragment and presenter together. start() writes
 * the comment id, the article id and the interact flag into the intent. initFragment hands those
 * extras to CommentDetailFragment unchanged, and bindPresenter links a new CommentDetailPresenter
 * and the fragment in both directions.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;

/**
 * Hosts CommentDetailFragment; the intent's extras ("commentId", "articleId", "isFromInteract")
 * are its arguments.
 */
@RouteNode(path = "/commentDetail")
public class CommentDetailActivity extends BaseMvpActivity<CommentDetailFragment, CommentDetailPresenter> {

    /**
     * isFromInteract shows the link to the original article.
     */
    public static void start(Context context, String commentId, String articleId, boolean isFromInteract) {
        // getStartIntent comes from the base activity; the extras added below are the only
        // arguments the fragment receives.
        Intent intent = getStartIntent(context, CommentDetailActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("articleId", articleId);
        intent.putExtra("isFromInteract", isFromInteract);
        // The context must be able to start an activity; nothing here adds a new-task flag.
        context.startActivity(intent);
    }

    @Override
    protected BaseMvpFragment initFragment() {
        CommentDetailFragment fragment = new CommentDetailFragment();
        // The intent's whole extras bundle becomes the fragment's arguments, so any key that
        // start() puts in reaches the fragment by that same name.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void bindPresenter(@Nullable Bundle savedInstanceState, CommentDetailFragment fragment) {
        // The presenter gets the fragment as its view and the fragment gets the presenter, so each
        // of them can call the other.
        CommentDetailPresenter presenter = new CommentDetailPresenter();
        presenter.attachView(fragment);
        fragment.setPresenter(presenter);
    }
}
