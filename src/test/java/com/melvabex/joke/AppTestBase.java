/*
 * JUnit runs startServer once per class, then resetServer before each test and dropEventBus after
 * it. The helpers share the static server: signIn records the login both on the server and in
 * UserInfoManager. waitFor and click pump the main looper so queued callbacks run, and toast and
 * texts read what the UI shows.
 */
package com.melvabex.joke;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.componentservice.db.table.UserEntity;
import com.melvabex.joke.componentservice.http.api.ApiConfig;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.server.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the API server stand-in once per test class and points the app at it before the
 * application object is created; each test starts from the seed state, signed out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so one server lives across all tests in a class. Subclasses use it for logins,
     * request logs, failure mode, articles and collections.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(0);
        server.start();
        // BASE_URL is a static field, so the value stays until another test class's startServer
        // overwrites it.
        ApiConfig.BASE_URL = server.baseUrl();
    }

    @Before
    public void resetServer() {
        // utilcode keeps the first test's application; each test has its own.
        Utils.init(RuntimeEnvironment.getApplication());
        server.reset();
        // The server reset and the local sign-out go together, so neither side keeps a token from
        // the previous test.
        UserInfoManager.getInstance().clear();
    }

    @After
    public void dropEventBus() throws Exception {
        // The default bus outlives the test's activities; a fresh one keeps old subscribers out.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        // With the static field null, the next EventBus.getDefault() builds a new bus.
        field.set(null, null);
    }

    /** Signs a user in on the server stand-in and keeps it as the app's signed-in user. */
    protected static String signIn(String name) {
        UserEntity user = new UserEntity();
        // The token is whatever server.login issues for name. The same name serves as user id and
        // nickname, so tests can assert on it.
        user.setToken(server.login(name));
        user.setUserId(name);
        user.setNickName(name);
        UserInfoManager.getInstance().saveUser(user);
        return user.getToken();
    }

    /** Runs the main looper until the condition holds, as network answers arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline of 10 000 ms; passing it fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Each round idles the looper to run posted callbacks, then sleeps 10 ms so
                // pending network answers have time to arrive.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs anything posted after the condition first held. This is why waitFor(()
        // -> true) serves to drain the looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets ButterKnife's one-click-per-frame guard reset. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (utilcode's toasts use their own layout), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts of every visible TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view ends the walk for its whole subtree, so an INVISIBLE or GONE parent hides
        // all of its children's texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The walk is depth-first in child index order, which gives the layout order. Empty
            // texts were skipped above.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
