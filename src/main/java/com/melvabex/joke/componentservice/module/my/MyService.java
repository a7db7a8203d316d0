/*
 * Interface that the "my" component offers through the router, handing out its Fragment.
 */
package com.melvabex.joke.componentservice.module.my;

import android.support.v4.app.Fragment;

/**
 * “我的”组件对外的服务，在 Router 中以类名注册
 */
public interface MyService {

    Fragment getMyFragment();
}
