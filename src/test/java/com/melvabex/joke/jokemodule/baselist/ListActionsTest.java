/*
 * Drives the first row of the joke list in MainActivity or CollectListActivity and checks each
 * action twice: in the row's views, and in the server's stored article or collection. start()
 * builds the activity and waits for rows. a1() reads article a1 back from the server, and
 * collect() answers item 0 of the share dialog.
 */
package com.melvabex.joke.jokemodule.baselist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvabex.joke.AppTestBase;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.adapter.BaseJokeListAdapter;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.collect.CollectListActivity;
import com.melvabex.joke.login.LoginActivity;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class ListActionsTest extends AppTestBase {

    /** The first row of the activity's shown joke list, once loaded. */
    private static View row(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_joke_list);
        // Rows appear only after the asynchronous first load; waitFor pumps the main looper until
        // one is laid out.
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    private static View start(Class<? extends Activity> cls) {
        return row(Robolectric.buildActivity(cls).setup().get());
    }

    private static JokeArticle a1(String token) {
        // Parses the server's JSON, so assertions see what was stored rather than what the row
        // shows.
        return new Gson().fromJson(server.articleJson("a1", token), JokeArticle.class);
    }

    private static String like(View row) {
        return ((TextView) row.findViewById(R.id.tv_like)).getText().toString();
    }

    /** Taps the row's share and answers the share dialog's collect item; returns its label. */
    private static CharSequence collect(View row) {
        row.findViewById(R.id.ll_share).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0's label, read before clicking, shows whether the article counted as collected
        // when the dialog opened.
        CharSequence label = shadowOf(dialog).getItems()[0];
        shadowOf(dialog).clickOnItem(0);
        return label;
    }

    @Test // like, unlike, like again, then dislike clears the like: on the server and in the row
    public void likeUnlikeAndDislikeClearsLike() {
        View row = start(MainActivity.class);
        View like = row.findViewById(R.id.ll_like), dislike = row.findViewById(R.id.ll_dislike);
        // The seed count for a1 is 128: a like makes it 129, and an unlike brings it back to 128.
        assertEquals("128", like(row));
        like.performClick();
        waitFor(() -> like.isSelected());
        assertEquals("129", like(row));
        assertTrue(a1(null).liked);
        assertEquals(129, a1(null).likeCount);
        like.performClick();
        waitFor(() -> !like.isSelected());
        assertEquals("128", like(row));
        assertFalse(a1(null).liked);
        like.performClick();
        waitFor(() -> like.isSelected());
        dislike.performClick();
        waitFor(() -> dislike.isSelected());
        // Disliking a liked article drops the like too, so the count returns to 128 rather than
        // staying at 129.
        assertFalse(like.isSelected());
        assertEquals("128", like(row));
        JokeArticle a = a1(null);
        assertTrue(a.disliked && !a.liked && a.likeCount == 128);
    }

    @Test // a like the server refuses changes nothing
    public void failedLikeLeavesRow() throws Exception {
        View row = start(MainActivity.class);
        // From now on every server call fails.
        server.setFailing(true);
        row.findViewById(R.id.ll_like).performClick();
        waitFor(() -> server.requests().contains("POST article/like"));
        Thread.sleep(300);
        // The request has reached the server. The pause and final drain give its failed answer
        // time to arrive before the row is checked.
        waitFor(() -> true);
        assertEquals("128", like(row));
        assertFalse(row.findViewById(R.id.ll_like).isSelected());
    }

    @Test // a share is counted on its article; a row bound to another article meanwhile keeps that one's counts
    public void shareCountsOnItsArticleOnly() {
        View row = start(MainActivity.class);
        RecyclerView list = (RecyclerView) row.getParent();
        List<JokeArticle> items = ((BaseJokeListAdapter) list.getAdapter()).getItems();
        JokeArticle first = items.get(0), second = items.get(1);
        int shares = first.shareCount, secondShares = second.shareCount, secondLikes = second.likeCount;
        row.findViewById(R.id.ll_share).performClick();
        // Item 1 is share. Rebinding the same holder to the second article before the answer
        // arrives checks that the count lands on first, not on the row's current data.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((JokeListBaseHolder) list.getChildViewHolder(row)).bindData(second, 1);
        waitFor(() -> first.shareCount == shares + 1);
        assertEquals(List.of(secondShares, secondLikes), List.of(second.shareCount, second.likeCount));
        // The like text follows the rebinding and shows second's count.
        assertEquals(String.valueOf(secondLikes), like(row));
    }

    @Test // collect signed out opens sign-in and sends nothing
    public void collectSignedOutOpensSignIn() {
        assertEquals("收藏", collect(start(MainActivity.class)));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.requests().contains("POST article/collect"));
    }

    @Test // collect from home, cancel from the collection: the home row follows through the sync event
    public void collectSignedInSyncsRows() {
        String token = signIn("tester");
        View home = start(MainActivity.class);
        List<JokeArticle> items = ((BaseJokeListAdapter) ((RecyclerView) home.getParent()).getAdapter()).getItems();
        collect(home);
        // Both the server's collection for this token and the home list's first item must show a1
        // as collected.
        waitFor(() -> server.collection(token).equals(List.of("a1")) && items.get(0).collected);
        // In the collection list a1 is collected, so item 0 reads as cancel, and answering it
        // cancels on the server.
        assertEquals("取消收藏", collect(start(CollectListActivity.class)));
        waitFor(() -> server.collection(token).isEmpty() && !items.get(0).collected);
        // Home's dialog reads collect again, so the row's article was updated without touching
        // home.
        assertEquals("收藏", collect(home));
    }
}
