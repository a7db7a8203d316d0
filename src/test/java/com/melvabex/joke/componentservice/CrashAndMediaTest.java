/*
 * Covers componentservice helpers: crash reporting, MediaUtils conversions, RouterUtils page
 * opening and the photo viewer launch. A Robolectric shadow of CrashReport records every posted
 * throwable in the static posted list, and the crash tests assert on its last entry. The media
 * test builds inputs with media() and compares concatenated field strings.
 */
package com.melvabex.joke.componentservice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.AppTestBase;
import com.melvabex.joke.browsephoto.BrowsePhotoActivity;
import com.melvabex.joke.componentservice.http.api.ApiConfig;
import com.melvabex.joke.componentservice.module.browsephoto.*;
import com.melvabex.joke.componentservice.module.joke.bean.*;
import com.melvabex.joke.componentservice.util.*;
import com.melvabex.joke.componentservice.util.exception.types.*;
import com.melvabex.joke.componentservice.util.exception.utils.*;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.*;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Installs Bugly as CrashReport's shadow for every test here, so postCatchedException only appends
 * to posted.
 */
@Config(shadows = CrashAndMediaTest.Bugly.class)
public class CrashAndMediaTest extends AppTestBase {
    /**
     * Static because the shadow's static method has no instance. It is not cleared between tests,
     * so counts are compared against a size taken earlier.
     */
    static final List<Throwable> posted = new ArrayList<>();
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Implements(CrashReport.class)
    public static class Bugly {
        @Implementation
        protected static void postCatchedException(Throwable throwable) {
            posted.add(throwable);
        }
    }

    private static Throwable last() {
        return posted.get(posted.size() - 1);
    }

    private static JokeMedia media(String type, String url, String cover) {
        var m = new JokeMedia();
        m.mediaType = type;
        m.mediaUrl = url;
        m.coverUrl = cover;
        // Width 3 appears in the expected strings as the trailing 3 of each grid and browse item.
        m.mediaWidth = 3;
        return m;
    }

    private static String share(JokeMedia... list) {
        var a = new JokeArticle();
        a.articleId = "a9";
        a.jokeMediaList = list == null ? null : Arrays.asList(list);
        var s = MediaUtils.toShareInfo(a, false);
        // Concatenates share type, thumb, photo and link. BASE_URL is replaced by a slash, so the
        // link reads /detail?id=a9 regardless of the server URL.
        return s.getShareType() + s.getThumbUrl() + s.getPhotoUrl() + s.getLinkUrl().replace(ApiConfig.BASE_URL, "/");
    }

    /** An undeliverable RxJava error is posted as a RxJavaException. */
    @Test
    public void undeliverableRxErrorPosted() {
        posted.clear();
        var emitter = new AtomicReference<ObservableEmitter<Object>>();
        // Disposing right away leaves the captured emitter with no receiver. The later onError is
        // therefore undeliverable, and RxJava sends it to its global error handler.
        Observable.create(emitter::set).subscribe(o -> { }, e -> { }).dispose();
        emitter.get().onError(new IOException("late"));
        assertSame(RxJavaException.class, last().getClass());
        assertTrue(last().getMessage().matches("message=RxJava捕捉到的异常, exceptionText=.*IOException: late.*"));
    }

    /** Message selects the type, else CaughtException; fields and extras in the text. */
    @Test
    public void messageSelectsType() throws Exception {
        signIn("cu");
        var types = new HashSet<>();
        for (var field : ErrorMessages.class.getFields()) {
            // Each public static field of ErrorMessages is a message. Reporting each one must post
            // a distinct throwable class, otherwise the set would be smaller.
            CrashReporter.reportCaught(app, (String) field.get(null), "e1");
            types.add(last().getClass());
        }
        assertEquals(54, types.size()); // 53 types + CaughtException
        // A message that names no type falls back to CaughtException. Its text carries the error,
        // the signed-in user cu, the channel and both extras.
        CrashReporter.reportWithExtras(app, "升级失败!", "boom", "k1", "s1");
        assertSame(CaughtException.class, last().getClass());
        assertTrue(last().getMessage().matches(".*=boom, userId=cu,.*channel=official,.*extraInfo=k1, sessionId=s1,.*"));
        var count = posted.size();
        // A null context or a null message posts nothing, so the count stays unchanged.
        CrashReporter.reportCaught(null, ErrorMessages.SHARE_FAILED, "e");
        CrashReporter.reportError(app, null, "e");
        assertEquals(count, posted.size());
    }

    /** Type codes, null and empty lists, cover fallback, share types. */
    @Test
    public void mediaRules() {
        var list = List.of(media("normal", "n", "c"), media("gif", "g", ""), media("longPic", "l", null), media("video", "v", "w"));
        var out = new StringBuilder();
        MediaUtils.toGridItems(list).forEach(i -> out.append(i.type + i.url + i.getWidth()));
        var gif = new LocalMedia("/a.gif", "image/gif", 5, 6);
        gif.setCompressed(true);
        gif.setCompressPath("/c.gif");
        MediaUtils.toGridItemsFromLocalMedia(List.of(gif, new LocalMedia("/b", "", 7, 8))).forEach(i -> out.append(i.type + i.url));
        MediaUtils.buildBrowseInfoFromList(list, 2).getBrowseMediaList().forEach(m -> out.append(m.getType() + m.getUrl() + m.getW()));
        // Traced: grid items give normal 1 with cover c, and gif 3 and longPic 2, which fall back
        // to the url for an empty or null cover; the video is left out. Local media give 3 with
        // the compressed path for the gif, and 1 for the unknown type. Browse items give 0, 1, 2,
        // 0 with the media urls.
        assertEquals("1c33g32l33file:///c.gif1file:///b0n31g32l30v3", out.toString());
        // A null list gives an empty grid, while an empty local list gives null.
        assertTrue(MediaUtils.toGridItems(null).isEmpty() && MediaUtils.toGridItemsFromLocalMedia(new ArrayList<>()) == null);
        // Video plus gif gives type 5 with the video's cover and url. A single normal gives 1 with
        // its url twice. An empty or null list gives 1 with no media.
        assertEquals(List.of("5wv/detail?id=a9", "1nn/detail?id=a9", "1nullnull/detail?id=a9", "1nullnull/detail?id=a9"),
                List.of(share(list.get(3), list.get(1)), share(list.get(0)), share(), share((JokeMedia[]) null)));
        var article = new JokeArticle();
        article.articleId = "a9";
        article.jokeMediaList = list.subList(0, 1);
        // The flag raises a single normal's share type from 1 to 2.
        assertEquals(2, MediaUtils.toShareInfo(article, true).getShareType());
        var types = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            var data = MediaUtils.buildBrowseInfoFromList(i < 3 ? list.subList(i, i + 1) : null, 0);
            types.addAll(List.of(MediaUtils.toShareInfoFromBrowse(data, true).getShareType(), MediaUtils.toShareInfoFromBrowse(data, false).getShareType()));
        }
        // With the flag, browse shares give 2, 3 and 4 for normal, gif and longPic; without it
        // they always give 1. A null list gives 1 either way.
        assertEquals(List.of(2, 1, 3, 1, 4, 1, 1, 1), types);
    }

    /** RouterUtils opens the registered pages with bundle and request code. */
    @Test
    public void routerOpensRegisteredPages() {
        var from = Robolectric.setupActivity(Activity.class);
        var bundle = new Bundle();
        bundle.putString("k", "v");
        assertTrue(RouterUtils.openPage(from, "joke", "/collectList", bundle));
        var intent = shadowOf(from).getNextStartedActivity();
        assertEquals("com.melvabex.joke.jokemodule.collect.CollectListActivityv", intent.getComponent().getClassName() + intent.getStringExtra("k"));
        assertTrue(RouterUtils.openPageForResult(from, "my", "/webViewActivity", 7));
        var result = shadowOf(from).getNextStartedActivityForResult();
        assertEquals("com.melvabex.joke.mymodule.view.WebViewActivity7", result.intent.getComponent().getClassName() + result.requestCode);
        assertFalse(RouterUtils.openPage(from, "joke", "/missing"));
    }

    /** The viewer opens at the given photo. */
    @Test
    public void viewerOpensAtPhoto() {
        BrowsePhotoLauncher.launch(app, MediaUtils.buildBrowseInfoFromList(Collections.nCopies(3, media("normal", server.baseUrl() + "images/a.png", "")), 1));
        BrowsePhotoActivity viewer = Robolectric.buildActivity(BrowsePhotoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView indicator = viewer.findViewById(R.id.browsephoto_tv_indicator);
        ViewPager pager = viewer.findViewById(R.id.browsephoto_view_pager);
        // Start index 1 of three shows as 2/3, so the indicator counts from one while the pager
        // position stays 1.
        assertEquals("2/3 1", indicator.getText() + " " + pager.getCurrentItem());
    }
}
