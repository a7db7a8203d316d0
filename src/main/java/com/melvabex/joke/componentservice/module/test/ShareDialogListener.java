/*
 * Callback the share dialog uses to read and toggle the favorite state and to report a share.
 */
package com.melvabex.joke.componentservice.module.test;

/**
 * 分享弹窗的回调：收藏状态和分享结果
 */
public interface ShareDialogListener {

    boolean isFavorite();

    void favorite();

    void cancelFavorite();

    void shareSuccessed();
}
