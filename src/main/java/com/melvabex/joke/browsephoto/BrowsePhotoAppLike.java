/*
 * On module start, maps the viewer route to BrowsePhotoActivity in the UI router, so launches by
 * route string reach it; onStop does nothing.
 */
package com.melvabex.joke.browsephoto;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * Starts the photo viewer module: BrowsePhotoLauncher opens the viewer through the route.
 */
public class BrowsePhotoAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
        UIRouter.getInstance().registerRoute("YyhdComp://browsephoto/browse", BrowsePhotoActivity.class);
    }

    @Override
    public void onStop() {
    }
}
