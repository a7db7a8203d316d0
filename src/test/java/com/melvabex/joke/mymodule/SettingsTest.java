/*
 * Tests the settings screen: each test starts SettingActivity, taps views by id through click,
 * which then idles the main looper, and checks the screen, SettingsPreferences, files, the
 * server's log, notifications or started activities. Storage permissions are granted before every
 * test, so tests needing a refusal deny them explicitly. The test instance receives
 * CheckLoginEvent only in the sign-out test, which registers it with EventBus.
 */
package com.melvabex.joke.mymodule;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.blankj.utilcode.util.*;
import com.melvabex.joke.AppTestBase;
import com.melvabex.joke.base.commonlibrary.upgrade.config.UpgradePaths;
import com.melvabex.joke.componentservice.event.CheckLoginEvent;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.mymodule.view.*;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;

public class SettingsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private View root;
    private CheckLoginEvent loginEvent;
    /**
     * The order must match saved(), since both lists are compared element by element.
     */
    private static final int[] IDS = {R.id.btn_content_push, R.id.btn_allow_play, R.id.btn_auto_play};

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    private View start() {
        activity = Robolectric.setupActivity(SettingActivity.class);
        return root = activity.getWindow().getDecorView();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        // Idling runs what the click posted, so checks right after it see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Boolean> switches() {
        var out = new ArrayList<Boolean>();
        for (int id : IDS) out.add(((Checkable) root.findViewById(id)).isChecked());
        return out;
    }

    private static List<Boolean> saved() {
        return List.of(SettingsPreferences.isContentPush(), SettingsPreferences.isAllowPlay(), SettingsPreferences.isAutoPlay());
    }

    @Subscribe
    public void onCheckLogin(CheckLoginEvent event) {
        loginEvent = event;
    }

    /** Version shown; switches saved and shown again. */
    @Test
    public void switchesSavedAndRestored() {
        start();
        assertEquals("v1.0.0", ((TextView) root.findViewById(R.id.tv_version)).getText().toString());
        var before = switches();
        // Each switch is flipped once; the saved values must be the negation of what was shown,
        // and a new activity must show them again.
        for (int id : IDS) click(id);
        var flipped = before.stream().map(b -> !b).toList();
        assertEquals(flipped, saved());
        start();
        assertEquals(flipped, switches());
    }

    /** Notifications off: push shows off; turning it on asks for them, saves nothing. */
    @Test
    public void pushSwitchWithNotificationsOff() {
        // With notifications disabled the push switch shows off although true is saved; tapping it
        // opens a dialog and leaves the preference false.
        shadowOf((NotificationManager) app.getSystemService("notification")).setNotificationsEnabled(false);
        SettingsPreferences.setContentPush(true);
        start();
        assertFalse(switches().get(0));
        SettingsPreferences.setContentPush(false);
        click(R.id.btn_content_push);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开启通知"));
        assertFalse(SettingsPreferences.isContentPush());
    }

    /** Clear cache deletes the files, shows the new size. */
    @Test
    public void clearCache() {
        var file = new File(app.getCacheDir(), "img/a.bin");
        // 3000 bytes is 3000/1024 ≈ 2.93 KB, shown as 2.9KB; clearing deletes the file and the
        // size reads 0.0B.
        FileIOUtils.writeFileFromBytesByStream(file, new byte[3000]);
        TextView size = start().findViewById(R.id.tv_cacheSize);
        assertEquals("2.9KB", size.getText().toString());
        click(R.id.ll_clearCache);
        assertEquals("0.0B", size.getText().toString());
        assertFalse(file.exists());
    }

    /** Permissions refused, then the app's version is up to date. */
    @Test
    public void updateCheckUpToDate() {
        // The latest version equals the installed one. The refused tap only toasts, and the log
        // then holds exactly one version check, so that tap sent nothing.
        server.setLatestVersion(AppUtils.getAppVersionName(), 0);
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        start();
        click(R.id.ll_update);
        assertEquals("申请权限失败", toast());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(R.id.ll_update);
        waitFor(() -> "当前版本已是最新版本~".equals(toast()));
        assertEquals(List.of("GET version/check"), server.requests());
    }

    /** Newer version: needs storage, downloads to DOWNLOAD_DIR, asks to install. */
    @Test
    public void newerVersionDownloaded() {
        server.setLatestVersion("99.1.0", 0);
        start();
        // Without mounted external storage the update stops at a toast; once mounted, the download
        // runs and an install intent with the APK MIME type follows.
        click(R.id.ll_update);
        waitFor(() -> "SD卡未加载".equals(toast()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(R.id.ll_update);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        // The download is named after the version with a numeric suffix, holds 4096 bytes, and a
        // notification on the upgrade channel is posted.
        var files = new File(UpgradePaths.DOWNLOAD_DIR).listFiles((dir, name) -> name.matches("upgrade99.1.0-\\d+.apk"));
        assertEquals(4096, files[0].length());
        assertEquals("channel_id_upgrade", shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications().get(0).getChannelId());
    }

    /** Agreement and privacy pages load with their titles. */
    @Test
    public void agreementPagesLoaded() {
        start();
        // Each string is a page's file name joined with its title: the loaded URL without the
        // base, agreement/ and .html, plus the first top-bar text, must equal it plus a fixed
        // suffix.
        for (String page : new String[]{"userAgreement用户协议", "privacyAgreement隐私政策"}) {
            click(page.startsWith("u") ? R.id.ll_userAgreement : R.id.ll_privacy);
            var web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().getWindow().getDecorView();
            var url = shadowOf((WebView) web.findViewById(R.id.progressWebView)).getLastLoadedUrl();
            assertEquals(page + "--示例应用", url.replace(server.baseUrl() + "agreement/", "").replace(".html", "") + texts(web.findViewById(R.id.topBar)).get(0));
        }
    }

    /** Confirmed sign out clears the user, posts CheckLoginEvent, closes. */
    @Test
    public void signOutClearsUser() {
        signIn("su");
        EventBus.getDefault().register(this);
        var exit = start().findViewById(R.id.ll_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        click(R.id.tv_exit);
        var dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要退出?"));
        // Confirming and idling must log out, post an event with isCheckLogin true, hide the exit
        // row and finish the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserInfoManager.getInstance().isLogin());
        assertTrue(loginEvent.isCheckLogin() && activity.isFinishing() && exit.getVisibility() == View.GONE);
    }
}
