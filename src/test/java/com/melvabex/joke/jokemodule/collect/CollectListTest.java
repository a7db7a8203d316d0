/*
 * Tests CollectListActivity against the server, with a collection seeded through the app's own
 * ApiService for a signed-in user. It covers listing, canceling with and without server failures,
 * paging until an empty page, and the empty and failed views. pages() counts the list requests in
 * the server's log.
 */
package com.melvabex.joke.jokemodule.collect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvabex.joke.AppTestBase;
import com.melvabex.joke.componentservice.http.ApiService;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.util.RouterUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.adapter.BaseJokeListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

public class CollectListTest extends AppTestBase {

    private static String collect(String name, String... ids) {
        String token = signIn(name);
        ApiService api = ApiServiceManager.getInstance().getApiService();
        for (String id : ids) {
            // blockingFirst waits for each collect to finish, so the seed is complete before any
            // activity loads.
            api.collectJokeArticle(id).blockingFirst();
        }
        return token;
    }

    private static List<String> ids(RecyclerView rv) {
        return ((BaseJokeListAdapter) rv.getAdapter()).getItems().stream().map(JokeArticle::getArticleId)
                .collect(Collectors.toList());
    }

    private static long pages() {
        // Only exact GET article/collectList entries count, one per page request.
        return server.requests().stream().filter("GET article/collectList"::equals).count();
    }

    /** Opened by the router, both collected articles show; a failed cancel keeps its row, a done one drops it; a refresh of an emptied collection shows the empty view. */
    @Test
    public void collectionListsAndCancels() {
        String token = collect("dan", "a1", "a7");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(RouterUtils.openPage(app, "joke", "/collectList"));
        // The intent the router started is used to build the activity, so its extras reach it as
        // they would in the app.
        Activity a = Robolectric.buildActivity(CollectListActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_joke_list);
        waitFor(() -> rv.getChildCount() == 2);
        String shown = texts(rv).toString();
        // Passing shown as the message prints the rows' texts if the check fails.
        assertTrue(shown, shown.contains("朋友说要请我吃大餐") && shown.contains("老师问"));
        server.setFailing(true);
        rv.getChildAt(0).findViewById(R.id.tv_cancel_collect).performClick();
        waitFor(() -> server.requests().contains("POST article/cancelCollect"));
        server.setFailing(false);
        rv.getChildAt(1).findViewById(R.id.tv_cancel_collect).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Rows are listed newest first, so row 0 is a7 and row 1 is a1. The cancel made while the
        // server failed keeps a7, and the later one removes a1.
        assertEquals(List.of("a7"), ids(rv));
        assertEquals(List.of("a7"), server.collection(token));
        // a7 is cancelled directly through the API. Its row stays in place until the refresh
        // reloads an empty collection.
        ApiServiceManager.getInstance().getApiService().cancelCollectJokeArticle("a7").blockingFirst();
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> a.findViewById(R.id.tv_joke_list_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** Pages follow the last article's id until one comes back empty, which ends loading. */
    @Test
    public void collectionPages() throws Exception {
        String token = collect("fay", "a1", "a2", "a3", "a4", "a5", "a6");
        Activity a = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        waitFor(() -> {
            // Each poll calls autoLoadMore again, so loading continues page by page until the log
            // holds three list requests.
            refresh.autoLoadMore();
            return pages() == 3;
        });
        Thread.sleep(500);
        waitFor(() -> true);
        // After a pause and drain, a further autoLoadMore returns false and no fourth request
        // appears, because the empty page ended loading.
        assertFalse(refresh.autoLoadMore());
        assertEquals(3, pages());
        // The shown ids equal the server's collection in order, so pages were appended without
        // gaps or repeats.
        assertEquals(server.collection(token), ids(a.findViewById(R.id.rv_joke_list)));
    }

    /** No collection shows the empty view; tapping it retries, and a failed load shows the failed view. */
    @Test
    public void emptyThenFailed() {
        signIn("eve");
        Activity a = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        View empty = a.findViewById(R.id.tv_joke_list_empty);
        View failed = a.findViewById(R.id.tv_joke_list_failed);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        server.setFailing(true);
        // Tapping the empty view reloads. With the server failing, the failed view replaces the
        // empty one.
        empty.performClick();
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
