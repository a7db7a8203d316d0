/*
 * Hosts the main screen as a MainFragment driven by a MainPresenter, and wires the two together
 * when the base activity binds its presenter. Back presses go to the fragment first. Any press the
 * fragment does not handle needs a second press within two seconds to exit the app.
 */
package com.melvabex.joke.streamapp.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;

/**
 * 主界面
 */
public class MainActivity extends BaseMvpActivity<MainFragment, MainPresenter> {


    private static final long BACK_PRESS_INTERVAL = 2000L;//再按一次退出应用时间间隔

    /**
     * Starts at 0, so the first back press always shows the prompt instead of exiting.
     */
    private long lastBackPressTime;//上一次点击返回键的时间

    public static void start(Context context) {
        ActivityUtils.startActivity(MainActivity.class);
    }

    @Override
    protected void bindPresenter(@Nullable Bundle savedInstanceState, MainFragment fragment) {
        // Links both directions: the presenter holds the fragment as its view, and the fragment
        // holds the presenter.
        MainPresenter presenter = new MainPresenter();
        presenter.attachView(fragment);
        fragment.setPresenter(presenter);
    }

    @Override
    protected BaseMvpFragment initFragment() {
        return createFragment();
    }

    protected MainFragment createFragment() {
        return new MainFragment();
    }

    public MainFragment getMainFragment() {
        return (MainFragment) getContentFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!dispatchKeyDownToFragment(keyCode, event)) {
                long pressTime = System.currentTimeMillis();
                // Example: a press at 10000 ms stores 10000 and shows the toast; a press at 11500
                // ms is 1500 ms later and exits; a press at 12500 ms would instead show the toast
                // again and reset the timer.
                if (pressTime - lastBackPressTime < BACK_PRESS_INTERVAL) { //两次点击小于间隔时间退出应用
                    AppUtils.exitApp();
                } else {
                    ToastUtils.showShort("再按一次退出应用");
                    lastBackPressTime = pressTime;
                }
            }
            // Back key-down is always consumed here, whether the fragment or the double-press
            // logic handled it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
