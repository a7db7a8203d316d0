package com.melvabex.joke.componentservice.module.joke;

import android.support.v4.app.Fragment;

/**
 * 段子组件对外的服务，在 Router 中以类名注册
 */
public interface JokeService {

    /**
     * 首页（频道 tab 和段子列表）
     */
    Fragment getHomeFragment();
}
