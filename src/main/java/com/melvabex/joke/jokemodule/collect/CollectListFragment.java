/*
 * Shows the collected-articles list using the shared joke list fragment and sends a row's
 * cancel-collect tap to the presenter with the article id and row position. When the presenter
 * reports success, the row at that position is removed from the adapter.
 */
package com.melvabex.joke.jokemodule.collect;

import android.os.Bundle;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.collect.adapter.JokeCollectListAdapter;

public class CollectListFragment extends JokeListFragment<CollectListContract.Presenter> implements CollectListContract.View , JokeCollectListAdapter.CollectListItemListener {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Starts a pull-to-refresh as soon as the view is set up, so the first page loads without
        // any user action.
        autoPullRefresh();
    }

    @Override
    protected void initAdapter() {
        // Creating the adapter only once keeps the existing rows and listeners if initAdapter runs
        // again.
        if (mAdapter == null) {
            mAdapter = new JokeCollectListAdapter(getActivity(),this);
            mAdapter.setListener(this);
            ((JokeCollectListAdapter)mAdapter).setItemListener(this);
            mRecycleView.setAdapter(mAdapter);
        }
    }

    public static CollectListFragment newInstance() {
        return new CollectListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_collect;
    }

    @Override
    public void onCancelCollectClick(JokeListBaseHolder holder, JokeArticle item, int pos) {
        getPresenter().cancelCollect(item.getArticleId(), pos);
    }

    @Override
    public void onCancelCollectSuccess(int pos) {
        mAdapter.removeItem(pos);
    }
}
