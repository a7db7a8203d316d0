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
 * Hosts JokeDetailFragment. The intent's extras are the fragment's arguments, under the keys its
 * newInstance factories use.
 */
@RouteNode(path = "/jokeDetail")
public class JokeDetailActivity extends BaseMvpActivity<JokeDetailFragment, JokeDetailPresenter> {

    /**
     * Opens the article by id; the screen loads it.
     */
    public static void start(Context context, String articleId, boolean toCommentPlace) {
        Intent intent = getStartIntent(context, JokeDetailActivity.class);
        intent.putExtra("intent_key_joke_id", articleId);
        intent.putExtra(JokeDetailFragment.KEY_IS_TO_COMMENT_PLACE, toCommentPlace);
        context.startActivity(intent);
    }

    /**
     * Opens an article already loaded; it shows at once.
     */
    public static void start(Context context, JokeArticle article, boolean toCommentPlace) {
        Intent intent = getStartIntent(context, JokeDetailActivity.class);
        intent.putExtra("intent_key_data", article);
        intent.putExtra(JokeDetailFragment.KEY_IS_TO_COMMENT_PLACE, toCommentPlace);
        context.startActivity(intent);
    }

    @Override
    protected BaseMvpFragment initFragment() {
        JokeDetailFragment fragment = new JokeDetailFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void bindPresenter(@Nullable Bundle savedInstanceState, JokeDetailFragment fragment) {
        JokeDetailPresenter presenter = new JokeDetailPresenter();
        presenter.attachView(fragment);
        fragment.setPresenter(presenter);
    }

    /**
     * A video in fullscreen goes back to its place first.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
