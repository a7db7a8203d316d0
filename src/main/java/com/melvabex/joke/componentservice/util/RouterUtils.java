package com.melvabex.joke.componentservice.util;

import android.content.Context;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * 页面路由中心，根据不同的Uri跳转到不同的页面
 */

public class RouterUtils {

    /**
     * Every URI built by this class starts with this scheme, so changing it changes all routes at
     * once.
     */
    private static final String URI_SCHEME = "YyhdComp://";

    /**
     * 打开一个页面
     *
     * @param context 上下文
     * @param host    路由Host，用于区分不同的组件
     * @param path    路径
     * @param bundle  携带的参数
     * @return 跳转结果
     */
    public static boolean openPage(Context context, String host, String path, Bundle bundle) {
        String uri = buildUri(host, path);
        return UIRouter.getInstance().openUri(context, uri, bundle);
    }

    /**
     * 打开一个页面
     *
     * @param context 上下文
     * @param host    路由Host，用于区分不同的组件
     * @param path    路径
     * @return 跳转结果
     */
    public static boolean openPage(Context context, String host, String path) {
        // Delegates with a null bundle, so the target page receives no extra arguments.
        return openPage(context, host, path, null);
    }

    /**
     * 打开一个页面，并带上请求码
     *
     * @param context     上下文
     * @param host        路由Host，用于区分不同的组件
     * @param path        路径
     * @param bundle      携带的参数
     * @param requestCode 请求码，用在onActivityResult中区分不同的请求结果
     * @return 跳转结果
     */
    public static boolean openPageForResult(Context context, String host, String path, Bundle bundle, Integer requestCode) {
        String uri = buildUri(host, path);
        return UIRouter.getInstance().openUri(context, uri, bundle, requestCode);
    }

    /**
     * 打开一个页面，并带上请求码
     *
     * @param context     上下文
     * @param host        路由Host，用于区分不同的组件
     * @param path        路径
     * @param requestCode 请求码，用在onActivityResult中区分不同的请求结果
     * @return 跳转结果
     */
    public static boolean openPageForResult(Context context, String host, String path, Integer requestCode) {
        return openPageForResult(context, host, path, null, requestCode);
    }


    /**
     * 构建统一的Uri
     *
     * @param host 组件
     * @param path 路由
     * @return 完整的Uri
     */
    private static String buildUri(String host, String path) {
        return URI_SCHEME + host + path;
    }
}
