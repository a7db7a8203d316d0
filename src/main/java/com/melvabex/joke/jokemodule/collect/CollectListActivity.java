/*
 * Hosts the collected-articles list screen, which the router reaches by the path on the class.
 * initFragment supplies a new CollectListFragment. bindPresenter casts the fragment it is given
 * back to that type, so a different fragment type would throw ClassCastException. It then builds a
 * fresh CollectListPresenter and links presenter and fragment to each other.
 */
package com.melvabex.joke.jokemodule.collect;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;

@RouteNode(path = "/collectList")
public class CollectListActivity extends BaseMvpActivity {

    @Override
    protected void bindPresenter(@Nullable Bundle savedInstanceState, BaseMvpFragment fragment) {
        attachPresenter(savedInstanceState, (CollectListFragment)fragment);
    }

    @Override
    protected BaseMvpFragment initFragment() {
        return createFragment();
    }



    protected void attachPresenter(@Nullable Bundle savedInstanceState, CollectListFragment mFragment) {
        CollectListPresenter presenter = new CollectListPresenter();
        mFragment.setPresenter(presenter);
        presenter.attachView(mFragment);
    }

    protected CollectListFragment createFragment() {
        return CollectListFragment.newInstance();
    }

    /**
     * Builds the launch intent for this activity with the base class helper and starts it from the
     * given context.
     */
    public static void start(Context context) {
        context.startActivity(getStartIntent(context, CollectListActivity.class));
    }

}
