/*
 * Drives the comment detail screen end to end against the test server. Each test signs in, opens a
 * comment of article a1 through open, then waits on the reply adapter's count, the server's
 * request log and the visible texts. Results from background work land on the main looper, so
 * tests either idle it (settle, idleFor) or step it task by task when a passing state must be
 * caught. Server state carries over from step to step within a test, so the order of actions
 * matters.
 */
package com.melvabex.joke.jokemodule.comment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.AppTestBase;
import com.melvabex.joke.componentservice.http.ApiService;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.comment_detail.CommentDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

public class CommentTest extends AppTestBase {

    /**
     * start() records its intent on a bare host activity, and that captured intent builds and sets
     * up the real screen, so the extras are exactly those a caller sends.
     */
    static View open(String commentId, boolean fromInteract) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommentDetailActivity.start(host, commentId, "a1", fromInteract);
        return Robolectric.buildActivity(CommentDetailActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
    }

    static int replies(View d) {
        return ((RecyclerView) d.findViewById(R.id.rv_replyComment)).getAdapter().getItemCount();
    }

    /**
     * The sleep lets work off the main thread post its results first; idling alone could run
     * before those posts exist.
     */
    static void settle() throws InterruptedException {
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(CommentUploadDialog u) {
        return u.tvUploadTitle.getText().toString();
    }

    /** A reply with a photo: upload title and progress shown, cancel sends nothing, then it reaches the server and the screen; the reset dialog sends another. */
    @Test
    public void publishWithPhotoThroughHelper() throws Exception {
        signIn("amy");
        View d = open("c1", false);
        // Comment c1 starts with three replies, so this waits for the first page to load.
        waitFor(() -> replies(d) == 3);
        File png = new File(d.getContext().getCacheDir(), "p.png");
        // A real 4×3 PNG is written so its bytes can later be compared with what the server
        // stored.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        click(d.findViewById(R.id.tv_publishcomment));
        PublishCommentDialog p = (PublishCommentDialog) ShadowDialog.getLatestDialog();
        p.setSelectedPhotos(List.of(new LocalMedia(png.getPath(), "image/png", 4, 3)));
        p.setCommentText("看图");
        p.submit();
        CommentUploadDialog u = (CommentUploadDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在上传 图片1/1", title(u));
        // Cancel must hide the dialog before any publish request goes out; settle gives a stray
        // request time to reach the log.
        click(u.ivCancel);
        settle();
        assertFalse(u.isShowing() || server.requests().contains("POST comment/publish"));
        assertEquals("取消上传", toast());
        p.submit();
        CommentUploadDialog u2 = (CommentUploadDialog) ShadowDialog.getLatestDialog();
        var main = shadowOf(Looper.getMainLooper());
        int seen = 0;
        // Runs main-looper tasks one at a time, for at most ten seconds, and records progress only
        // while the title is still in its uploading phase. Idling the whole queue could jump
        // straight to the posting title and miss the 100.
        for (long end = System.currentTimeMillis() + 10000; !title(u2).equals("正在发评论") && System.currentTimeMillis() < end; Thread.sleep(5)) {
            if (!main.isIdle()) main.runOneTask();
            if (title(u2).startsWith("正在上传")) seen = Math.max(seen, u2.pBarUpload.getProgress());
        }
        assertEquals(100, seen);
        // In the posting phase the bar must move again while the dialog stays up and the list
        // still holds three replies.
        waitFor(() -> {
            main.idleFor(Duration.ofMillis(10));
            return u2.pBarUpload.getProgress() > 0;
        });
        assertTrue(u2.isShowing() && replies(d) == 3);
        // Advancing the clock 600 ms lets the dialog close, the fourth reply show and the header
        // count follow.
        main.idleFor(Duration.ofMillis(600));
        waitFor(() -> replies(d) == 4);
        assertFalse(u2.isShowing());
        assertTrue(texts(d).containsAll(List.of("看图", "4条回复")));
        // Index 3 of the API's reply list is the new reply; the last path segment of its media URL
        // names the stored upload.
        JokeComment r = ApiServiceManager.getInstance().getApiService().getReplyList("a1", "c1", 0, 10).blockingFirst().get(3);
        String url = r.mediaList.get(0).mediaUrl;
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.uploadedFile(url.substring(url.lastIndexOf('/') + 1)));
        assertEquals(4, r.mediaList.get(0).mediaWidth);
        // A second submit from the same dialog must post another reply.
        p.setCommentText("再来");
        p.submit();
        waitFor(() -> {
            main.idleFor(Duration.ofMillis(10));
            return replies(d) == 5;
        });
    }

    /** Replies by page of 10, a failed page is asked again, an empty later page keeps the list, digg toggles on the server and the count; no replies shows the empty view. */
    @Test
    public void repliesPageByPageEmptyViewAndDigg() throws Exception {
        String token = signIn("amy");
        ApiService api = ApiServiceManager.getInstance().getApiService();
        // Eight new replies on top of c1's three make eleven: a first page of ten leaves one for
        // the next page.
        for (int i = 0; i < 8; i++) api.publishComment("a1", "r" + i, "c1", null).blockingFirst();
        View d = open("c1", false);
        waitFor(() -> replies(d) == 10);
        assertTrue(texts(d).containsAll(List.of("哈哈怪", "梦里的答案是：下课。", "11条回复", "66")));
        SmartRefreshLayout more = d.findViewById(R.id.refreshLayout);
        // The failing load-more is the second reply-list request, and no retry text may remain
        // once it settles.
        server.setFailing(true);
        more.autoLoadMore();
        waitFor(() -> server.requests().stream().filter(s -> s.equals("GET comment/replyList")).count() == 2);
        settle();
        server.setFailing(false);
        assertFalse(texts(d).contains("加载失败，点击重试"));
        // The retried page brings the eleventh reply. The next load, the fourth request, gets an
        // empty page that must leave the list unchanged.
        more.autoLoadMore();
        waitFor(() -> replies(d) == 11);
        more.autoLoadMore();
        waitFor(() -> server.requests().stream().filter(s -> s.equals("GET comment/replyList")).count() == 4);
        settle();
        assertEquals(View.GONE, d.findViewById(R.id.ll_emptyComment).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_look_original).getVisibility());
        // Digg raises the count from 66 to 67 and the server's a1 record reads liked with reply
        // count 11; a second tap clears it.
        View digg = d.findViewById(R.id.ll_diggComment);
        digg.performClick();
        waitFor(digg::isSelected);
        assertTrue(texts(d).contains("67"));
        assertTrue(server.articleJson("a1", token).contains("\"liked\":true,\"replyCount\":11"));
        digg.performClick();
        waitFor(() -> !digg.isSelected());
        // c3 opened with fromInteract true shows the empty view and zero replies, and its
        // original-article link starts an activity carrying a1.
        View e = open("c3", true);
        waitFor(() -> e.findViewById(R.id.ll_emptyComment).getVisibility() == View.VISIBLE);
        assertTrue(texts(e).contains("0条回复"));
        e.findViewById(R.id.tv_look_original).performClick();
        assertEquals("a1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("intent_key_joke_id"));
    }
}
