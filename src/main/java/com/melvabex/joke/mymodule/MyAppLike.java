/*
 * At component start, registers a MyServiceImpl with the Router under MyService's simple class
 * name, so the service is found by that name, and registers routes for the web view and setting
 * pages; onStop undoes nothing.
 */
package com.melvabex.joke.mymodule;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.melvabex.joke.componentservice.module.my.MyService;
import com.melvabex.joke.mymodule.view.SettingActivity;
import com.melvabex.joke.mymodule.view.WebViewActivity;

/**
 * Starts the "my" module: its tab service and the pages other modules open by route.
 */
public class MyAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
        Router.getInstance().addService(MyService.class.getSimpleName(), new MyServiceImpl());
        UIRouter.getInstance().registerRoute("YyhdComp://my/webViewActivity", WebViewActivity.class);
        UIRouter.getInstance().registerRoute("YyhdComp://my/setting", SettingActivity.class);
    }

    @Override
    public void onStop() {
    }
}
