/*
 * Answers a display question for layout decisions: whether the screen has a cutout.
 */
package com.melvabex.joke.jokemodule.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Display facts the screens adapt to.
 */
public class DisplayUtils {

    /**
     * True when the screen has a cutout (notch); known from Android 9 on, once the window is
     * attached.
     */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Root insets are null until the decor view is attached, so an early call, such as one in
        // onCreate, gives false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
