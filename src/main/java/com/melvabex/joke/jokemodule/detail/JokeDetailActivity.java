/*
 * Opens the joke detail screen, either by article id or with an article already loaded, and sets
 * up its fragment and presenter. Both start overloads turn their inputs into a Bundle through
 * JokeDetailFragment.newInstance and copy it into the intent. initFragment then hands that Bundle
 * back to a new fragment as its arguments. Back presses leave fullscreen video before they close
 * the screen.
 */
package com.melvabex.joke.jokemodule.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Hosts JokeDetailFragment. The intent's extras are the arguments of its newInstance factories.
 */
@RouteNode(path = "/jokeDetail")
public class JokeDetailActivity extends BaseMvpActivity<JokeDetailFragment, JokeDetailPresenter> {

    /**
     * Opens the article by id; the screen loads it.
     */
    public static void start(Context context, String articleId, boolean toCommentPlace) {
        // The fragment made here only builds the argument bundle; it is never shown, and the
        // activity later makes a new one from the intent.
        start(context, JokeDetailFragment.newInstance(articleId, toCommentPlace).getArguments());
    }

    /**
     * Opens an article already loaded; it shows at once.
     */
    public static void start(Context context, JokeArticle article, boolean toCommentPlace) {
        start(context, JokeDetailFragment.newInstance(article, toCommentPlace).getArguments());
    }

    /**
     * Both public overloads end here, so the intent's extras always use the key layout of
     * newInstance.
     */
    private static void start(Context context, Bundle arguments) {
        Intent intent = getStartIntent(context, JokeDetailActivity.class);
        // putExtras copies the bundle's entries into the intent.
        intent.putExtras(arguments);
        context.startActivity(intent);
    }

    @Override
    protected BaseMvpFragment initFragment() {
        JokeDetailFragment fragment = new JokeDetailFragment();
        // Reads back the extras that start() put in, so the fragment gets the same arguments
        // newInstance produced.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void bindPresenter(@Nullable Bundle savedInstanceState, JokeDetailFragment fragment) {
        // The presenter gets the fragment as its view and the fragment gets the presenter, so each
        // of them can call the other.
        JokeDetailPresenter presenter = new JokeDetailPresenter();
        presenter.attachView(fragment);
        fragment.setPresenter(presenter);
    }

    /**
     * A video in fullscreen goes back to its place first.
     */
    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed a fullscreen player; the back press is
        // used up then and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
