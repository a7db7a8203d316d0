/*
 * Answers MyService with a new MyFragment on every call, so callers never share a fragment
 * instance.
 */
package com.melvabex.joke.mymodule;

import android.support.v4.app.Fragment;

import com.melvabex.joke.componentservice.module.my.MyService;
import com.melvabex.joke.mymodule.view.MyFragment;

/**
 * Gives the main screen the "my" tab.
 */
public class MyServiceImpl implements MyService {

    @Override
    public Fragment getMyFragment() {
        return new MyFragment();
    }
}
