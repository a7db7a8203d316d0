/*
 * Registers the joke component when the component framework starts it. onCreate puts a
 * JokeServiceImpl into the Router under the JokeService simple name and maps three page routes
 * under one host to their activities. onStop does nothing, so nothing registered here is ever
 * removed.
 */
package com.melvabex.joke.jokemodule;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.melvabex.joke.componentservice.module.joke.JokeService;
import com.melvabex.joke.jokemodule.collect.CollectListActivity;
import com.melvabex.joke.jokemodule.comment_detail.CommentDetailActivity;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.jokemodule.serviceimpl.JokeServiceImpl;

/**
 * 段子组件的初始化：注册JokeService和"joke"下的页面路由
 */
public class JokeAppLike implements IApplicationLike {

    private static final String HOST = "YyhdComp://joke";

    @Override
    public void onCreate() {
        // A caller must pass this same simple-name key to getService to get this instance back, as
        // the list fragment does for TestService.
        Router.getInstance().addService(JokeService.class.getSimpleName(), new JokeServiceImpl());
        UIRouter uiRouter = UIRouter.getInstance();
        uiRouter.registerRoute(HOST + "/collectList", CollectListActivity.class);
        uiRouter.registerRoute(HOST + "/jokeDetail", JokeDetailActivity.class);
        uiRouter.registerRoute(HOST + "/commentDetail", CommentDetailActivity.class);
    }

    @Override
    public void onStop() {
    }
}
