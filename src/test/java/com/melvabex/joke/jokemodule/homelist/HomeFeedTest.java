/*
 * Tests the home feed by starting MainActivity and looking up whichever HomeListFragment is
 * visible, through nested fragment managers. Helpers read that fragment's list, empty and failed
 * views and load-more footer, while the server's log counts article-list fetches. Every lookup
 * goes through shown(), so after a channel switch the helpers follow the newly visible fragment.
 */
package com.melvabex.joke.jokemodule.homelist;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvabex.joke.AppTestBase;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.List;

public class HomeFeedTest extends AppTestBase {
    private MainActivity activity;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private HomeListFragment shown() {
        return find(activity.getSupportFragmentManager());
    }

    /**
     * Depth first: a visible HomeListFragment at this level is returned, otherwise each fragment's
     * children are searched; null when none is visible.
     */
    private static HomeListFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            HomeListFragment h = f instanceof HomeListFragment && f.getUserVisibleHint() ? (HomeListFragment) f : find(f.getChildFragmentManager());
            if (h != null) return h;
        }
        return null;
    }

    private RecyclerView list() {
        return shown().getView().findViewById(R.id.rv_joke_list);
    }

    private int rows() {
        return list().getAdapter().getItemCount();
    }

    private boolean shows(int id) {
        return shown().getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The refresh layout's last child is taken as its footer.
     */
    private boolean footerShown() {
        ViewGroup l = shown().getView().findViewById(R.id.refreshLayout);
        return l.getChildAt(l.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    private static long count(String request) {
        return server.requests().stream().filter(request::equals).count();
    }

    /**
     * Depth first, returns the first TextView whose text equals the given string; used to find a
     * channel tab by its label.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test // first page of the shown channel only, then more at the end, then the no-more toast
    public void homeShowsChannelPagesThenNoMore() {
        start();
        // The shown channel alone is fetched: five rows, then three more, and a third request
        // returns nothing and brings the no-more toast.
        waitFor(() -> rows() == 5);
        assertEquals(1, count("GET article/list"));
        assertTrue(texts(list()).stream().anyMatch(t -> t.startsWith("老师问")));
        list().scrollBy(0, 100000);
        waitFor(() -> rows() == 8);
        list().scrollBy(0, 100000);
        waitFor(() -> "没有更多内容了".equals(toast()));
        assertEquals(3, count("GET article/list"));
        assertEquals(8, rows());
        assertFalse(shows(R.id.tv_joke_list_empty));
    }

    @Test // a channel with nothing left for this user (paged out by another client): toast and empty view
    public void emptyChannelShowsEmptyView() throws Exception {
        // This request is made outside the app before it starts, so the channel later opened by
        // its tab has nothing left.
        new URL(server.baseUrl() + "article/list?channel=%E6%AE%B5%E5%AD%90").openStream().close();
        start();
        withText(activity.getWindow().getDecorView(), "段子").performClick();
        waitFor(() -> shows(R.id.tv_joke_list_empty));
        assertEquals("没有更多内容了", toast());
        assertEquals(0, rows());
    }

    @Test // failed first load shows the failed view; a tap retries; a later failure keeps the rows
    public void failedViewRetriesAndKeepsRows() {
        server.setFailing(true);
        start();
        waitFor(() -> shows(R.id.tv_joke_list_failed));
        server.setFailing(false);
        shown().getView().findViewById(R.id.tv_joke_list_failed).performClick();
        waitFor(() -> rows() == 5);
        assertFalse(shows(R.id.tv_joke_list_failed));
        server.setFailing(true);
        // A failed load-more hides the footer and keeps the five rows; three requests in all:
        // failed first load, retry, failed next page.
        list().scrollBy(0, 100000);
        waitFor(() -> !footerShown());
        assertEquals(3, count("GET article/list"));
        assertEquals(5, rows());
        assertFalse(shows(R.id.tv_joke_list_failed));
    }

    @Test // the row on the middle line is saved to history once, the next one when it crosses
    public void middleLineSavesHistoryOnce() {
        start();
        waitFor(() -> server.history(null).size() == 1);
        // Forty steps of 20 px scroll 800 px; only a1 and a2 may be recorded, each once, however
        // many steps a row spends on the middle line.
        for (int i = 0; i < 40; i++) {
            list().scrollBy(0, 20);
            waitFor(() -> true);
        }
        assertEquals(List.of("a1", "a2"), server.history(null));
    }
}
