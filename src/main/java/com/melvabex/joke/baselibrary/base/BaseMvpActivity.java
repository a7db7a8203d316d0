/*
 * Builds the content as a code-made container, adds the fragment from initFragment to it at once
 * and hands that fragment to bindPresenter. The fragment is kept so key presses can be passed to
 * it through dispatchKeyDownToFragment.
 */
package com.melvabex.joke.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.melvabex.joke.baselibrary.R;

/**
 * Activity that hosts one MVP fragment: its content is a container holding initFragment(), and
 * bindPresenter links a presenter to that fragment.
 */
public abstract class BaseMvpActivity<F extends BaseMvpFragment, P extends BasePresenter> extends AppCompatActivity {
    /**
     * Kept so key presses can be forwarded; set in onCreate.
     */
    private BaseMvpFragment contentFragment;

    protected abstract BaseMvpFragment initFragment();

    /**
     * Called after the fragment is added and before its view is created.
     */
    protected abstract void bindPresenter(@Nullable Bundle savedInstanceState, F fragment);

    /**
     * A plain explicit intent for cls with no extras.
     */
    public static Intent getStartIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the transaction below target this container.
        container.setId(R.id.base_fragment_container);
        setContentView(container);
        contentFragment = initFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.base_fragment_container, contentFragment)
                .commitNow();
        // An unchecked cast: F is not checked here, so initFragment must return an F.
        bindPresenter(savedInstanceState, (F) contentFragment);
    }

    public BaseMvpFragment getContentFragment() {
        return contentFragment;
    }

    /**
     * Gives a key press to the content fragment; true if the fragment consumed it.
     */
    public boolean dispatchKeyDownToFragment(int keyCode, KeyEvent event) {
        // False while there is no fragment yet.
        return contentFragment != null && contentFragment.onKeyDown(keyCode, event);
    }
}
