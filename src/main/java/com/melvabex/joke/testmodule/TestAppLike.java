/*
 * When the module starts, registers a TestServiceImpl with the Router under TestService's simple
 * class name, so lookups must use that exact name. onStop does nothing.
 */
package com.melvabex.joke.testmodule;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.module.test.TestService;

/**
 * Starts the share module: its TestService gives the share dialog.
 */
public class TestAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
        Router.getInstance().addService(TestService.class.getSimpleName(), new TestServiceImpl());
    }

    @Override
    public void onStop() {
    }
}
