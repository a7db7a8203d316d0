/*
 * Boots the app from its manifest into MainActivity, waits until a visible list has rows, checks
 * the bottom-tab and first-channel texts, then renders the decor view into a PNG and prints the
 * texts. Native graphics mode makes draw() produce real pixels, and the fixed 360×640dp xhdpi
 * screen sets the size of the captured bitmap.
 */
package com.melvabex.joke.streamapp;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melvabex.joke.AppTestBase;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as the host does (MyApplication from the manifest, then the launcher activity)
 * against the API server stand-in. README's start command runs this test: it writes
 * target/screenshots/main.png and prints the texts shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTestBase {

    @Test
    public void startShowsTabsAndFirstChannelFeed() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View decor = activity.getWindow().getDecorView();
        // Rows appear only after the feed's first page arrives, so texts are read after this wait.
        waitFor(() -> firstFilledList(decor) != null);

        List<String> texts = texts(decor);
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "消息", "我的", "推荐")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("老师问")));

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the test's working directory; mkdirs creates it on a
        // first run.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "main.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Texts shown: " + texts);
    }

    /** The first RecyclerView under the view that shows rows, or null. */
    static RecyclerView firstFilledList(View view) {
        // isShown is false when any ancestor is hidden, so lists on pages out of view are passed
        // over; a child count above zero means rows are laid out. Children are searched in order,
        // depth first.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstFilledList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
