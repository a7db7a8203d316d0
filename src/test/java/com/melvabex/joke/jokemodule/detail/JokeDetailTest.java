/*
 * Tests the joke detail screen through JokeDetailFragment, taken from a JokeDetailActivity built
 * from a captured start intent. Tests read the fragment's fields directly (comment list, refresh
 * layout, like and collect containers, video player, write-comment bar) and compare them with the
 * server's records. Comment-list requests are counted over the whole test, so each open adds to
 * the totals that later waits expect.
 */
package com.melvabex.joke.jokemodule.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvabex.joke.AppTestBase;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.comment_detail.CommentDetailActivity;
import com.melvabex.joke.jokemodule.widget.video.resize.VideoResizeUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

public class JokeDetailTest extends AppTestBase {

    /** Opens the screen as a caller does, on a touch screen. */
    static JokeDetailFragment open(String id) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JokeDetailActivity.start(host, id, false);
        // The intent that start() recorded on the bare host is what builds the detail activity.
        return (JokeDetailFragment) Robolectric.buildActivity(JokeDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get().getContentFragment();
    }

    static int count(JokeDetailFragment f) {
        return f.rv_freshComment.getAdapter().getItemCount();
    }

    /** By id: article, history, first page of comments (a tap on a comment's text opens its detail), then the next page by the last id; a failed load shows the error view; pulling up after a failed first page loads it. */
    @Test
    public void openByIdShowsArticleAndPagesComments() {
        JokeDetailFragment f = open("a1");
        // a1 has twelve comments, ten on the first page, and opening it by id also records a1 in
        // the history kept without a token.
        waitFor(() -> count(f) == 10 && server.history(null).contains("a1"));
        List<String> t = texts(f.getView());
        assertTrue(t.toString(), t.containsAll(List.of("详情", "段子手小王", "梦里的答案是：下课。", "128", "16")));
        assertTrue(t.toString(), t.stream().anyMatch(s -> s.startsWith("老师问")));
        // Tapping the first row's text must start comment detail with both the comment id and the
        // article id.
        TextView c1 = (TextView) f.rv_freshComment.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("梦里的答案是：下课。", c1.getText().toString());
        click(c1);
        Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("c1", i.getStringExtra("commentId"));
        assertEquals("a1", i.getStringExtra("articleId"));
        // Load-more brings the remaining two, making twelve.
        f.refreshLayout.autoLoadMore();
        waitFor(() -> count(f) == 12);
        assertTrue(texts(f.getView()).contains("第十二条评论。"));
        assertEquals(View.GONE, f.mLlEmptyComment.getVisibility());
        // With the server failing, a fresh open of a1 shows the retry text.
        server.setFailing(true);
        View e = open("a1").getView();
        waitFor(() -> texts(e).contains("加载失败，点击重试"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This launch passes a JokeArticle parsed from the server's a2 JSON rather than an id.
        JokeDetailActivity.start(host, new Gson().fromJson(server.articleJson("a2", null), JokeArticle.class), false);
        JokeDetailFragment g = (JokeDetailFragment) Robolectric.buildActivity(JokeDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get().getContentFragment();
        // Four comment-list requests: two from the first a1 screen, one from the failed a1 open
        // and one from a2's failed first page. Pulling up afterwards must still load a2's two
        // comments.
        waitFor(() -> server.requests().stream().filter("GET comment/list"::equals).count() == 4);
        server.setFailing(false);
        g.refreshLayout.autoLoadMore();
        waitFor(() -> count(g) == 2);
    }

    /** Like and collect toggle on the server and in the bar; collect signed out opens sign-in and sends nothing. */
    @Test
    public void likeAndCollectGoThroughServer() {
        JokeDetailFragment f = open("a1");
        // A like count of 128 shows that the article has loaded.
        waitFor(() -> "128".equals(f.mTvLike.getText().toString()));
        View like = f.mLlBottomLikeContainer, collect = f.mLlBottomCollectContainer;
        // Signed out, collect only starts sign-in; the later count of one collect request shows it
        // sent nothing.
        click(collect);
        assertNotNull(shadowOf(f.getActivity()).getNextStartedActivity());
        String token = signIn("bob");
        click(like);
        click(collect);
        // Both taps go to the server: liked with 129 likes, a1 in the user's collection, and the
        // bar text follows.
        waitFor(() -> like.isSelected() && collect.isSelected());
        JsonObject a = new JsonParser().parse(server.articleJson("a1", token)).getAsJsonObject();
        assertTrue(a.get("liked").getAsBoolean());
        assertEquals(129, a.get("likeCount").getAsInt());
        assertEquals("129", f.mTvLike.getText().toString());
        assertEquals(List.of("a1"), server.collection(token));
        // Tapping again undoes both, back to 128 and an empty collection.
        click(like);
        click(collect);
        waitFor(() -> !like.isSelected() && !collect.isSelected());
        assertTrue(server.articleJson("a1", token).contains("\"likeCount\":128,"));
        assertEquals(List.of(), server.collection(token));
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("POST article/collect")).count());
    }

    /** Video sizes at the screen width, landscape hides fullscreen, and the bar restyles at fullscreen height. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void videoSizingAndFullscreenSwitch() {
        // At w360dp xhdpi the screen is 720 px wide: 720×360/640 = 405 and 720×640/360 = 1280.
        // Both getFixedHeight results equal 720 times the shorter side over the longer,
        // 720×360/640 = 405 and 720×500/2000 = 180.
        assertEquals(405, VideoResizeUtils.getResizedHeight(null, 640, 360));
        assertEquals(1280, VideoResizeUtils.getResizedHeight(null, 360, 640));
        assertEquals(405, VideoResizeUtils.getFixedHeight(360, 640));
        assertEquals(180, VideoResizeUtils.getFixedHeight(2000, 500));
        assertTrue(VideoResizeUtils.isLandscape(640, 360));
        assertFalse(VideoResizeUtils.isLandscape(400, 400));
        // a16 sizes to 1280 px, the full 640dp screen height, so fullscreen stays offered and the
        // bar is transparent (0).
        JokeDetailFragment f = open("a16");
        waitFor(() -> f.mVideoPlayer.getVisibility() == View.VISIBLE);
        assertEquals(1280, f.mVideoPlayer.getLayoutParams().height);
        assertEquals(View.VISIBLE, f.mVideoPlayer.getFullscreenButton().getVisibility());
        assertEquals(0, barColor(f));
        // A 405 px video height turns the bar opaque white; a height of 1280 makes it transparent
        // again.
        f.onVideoSizeChanged(720, 405);
        assertEquals(0xFFFFFFFF, barColor(f));
        f.onVideoSizeChanged(0, 1280);
        assertEquals(0, barColor(f));
        // Landscape a15 hides fullscreen and starts with a white bar.
        JokeDetailFragment l = open("a15");
        waitFor(() -> l.mVideoPlayer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, l.mVideoPlayer.getFullscreenButton().getVisibility());
        assertEquals(0xFFFFFFFF, barColor(l));
    }

    /**
     * The cast assumes the background is a plain ColorDrawable.
     */
    static int barColor(JokeDetailFragment f) {
        return ((ColorDrawable) f.mLlWriteCommentContainer.getBackground()).getColor();
    }
}
