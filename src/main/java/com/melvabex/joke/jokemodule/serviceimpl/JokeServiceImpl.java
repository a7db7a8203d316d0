/*
 * Implements the JokeService contract by returning a new HomeFragment on every call, so each
 * caller owns its own instance.
 */
package com.melvabex.joke.jokemodule.serviceimpl;

import android.support.v4.app.Fragment;

import com.melvabex.joke.componentservice.module.joke.JokeService;
import com.melvabex.joke.jokemodule.home.HomeFragment;

/**
 * What the joke component offers the other components: the home tab's fragment.
 */
public class JokeServiceImpl implements JokeService {

    @Override
    public Fragment getHomeFragment() {
        return new HomeFragment();
    }
}
