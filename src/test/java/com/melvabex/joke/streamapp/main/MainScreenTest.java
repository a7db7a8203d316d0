/*
 * Tests MainActivity's bottom tabs, the message red dot and the back-key exit. Tabs are taken from
 * the MainBottomTabView by index, 0 being Home and 1 Message. The exit test replaces
 * AppUtils.exitApp with a counting shadow, so exits are counted and not performed.
 */
package com.melvabex.joke.streamapp.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.AppUtils;
import com.melvabex.joke.AppTestBase;
import com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView.MainBottomTabView;
import com.melvabex.joke.login.LoginActivity;
import com.melvabex.joke.streamapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class MainScreenTest extends AppTestBase {

    /**
     * Robolectric applies this shadow only because the test's Config instruments the library
     * package that holds AppUtils.
     */
    @Implements(AppUtils.class)
    public static class ShadowAppUtils {
        static int exits;

        @Implementation
        protected static void exitApp() {
            exits++;
        }
    }

    private static View tab(MainActivity a, int i) {
        return ((MainBottomTabView) a.findViewById(R.id.mbtv)).getTabView(i, null);
    }

    /** Signed out, Message opens sign-in and keeps Home; signing in there selects Message; then it opens directly. */
    @Test
    public void messageTabSignsInFirst() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Signed out, Message starts LoginActivity, keeps Home selected and sends no message
        // check.
        tab(a, 1).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(tab(a, 0).isSelected() && !tab(a, 1).isSelected());
        assertFalse(server.requests().contains("GET message/check"));
        // The main activity is paused and stopped as it would be behind sign-in, then restarted
        // once sign-in finishes, and resuming must select Message.
        c.pause().stop();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) l.findViewById(R.id.login_et_name)).setText("ann");
        l.findViewById(R.id.login_btn_login).performClick();
        waitFor(l::isFinishing);
        c.restart().resume();
        assertTrue(tab(a, 1).isSelected() && !tab(a, 0).isSelected());
        assertTrue(texts(a.getWindow().getDecorView()).contains("暂无消息"));
        // Once signed in, going back to Message starts no activity.
        tab(a, 0).performClick();
        tab(a, 1).performClick();
        assertTrue(tab(a, 1).isSelected());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The red dot shows when the server reports new interaction or system messages, else hides. */
    @Test
    public void redDotFollowsServer() throws Exception {
        String token = signIn("bo");
        server.setNewMessages(token, false, true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dot is taken as the second child of the message icon's parent.
        View dot = ((ViewGroup) a.findViewById(R.id.iv_message).getParent()).getChildAt(1);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        Thread.sleep(300); // lets the second start-up answer arrive first
        server.setNewMessages(token, false, false);
        // Each tab tap leads to a fresh check, so every change in the server's flags shows on the
        // dot.
        tab(a, 2).performClick();
        waitFor(() -> dot.getVisibility() == View.GONE);
        server.setNewMessages(token, true, false);
        tab(a, 0).performClick();
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
    }

    /** Back once shows the hint, back again at once exits. */
    @Test
    @Config(instrumentedPackages = "com.blankj.utilcode.util", shadows = ShadowAppUtils.class)
    public void backTwiceExits() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only shows the hint; the second, sent at once, calls
        // exitApp exactly once.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", toast());
        assertEquals(0, ShadowAppUtils.exits);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, ShadowAppUtils.exits);
    }
}
