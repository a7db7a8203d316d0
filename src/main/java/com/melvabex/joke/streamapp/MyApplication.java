/*
 * Sets up process-wide services once when the application starts, before any activity runs.
 * attachBaseContext installs MultiDex first. onCreate then records the static instance and reads
 * the debug flag from the build. That flag configures crash reporting, ButterKnife, logging and
 * analytics. Shared singletons follow: network service, database, image loader, refresh-layout
 * defaults, loading-state adapter, RxJava error handler and push. Each feature module's AppLike
 * onCreate runs last, so modules find those services ready.
 */
package com.melvabex.joke.streamapp;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.melvabex.joke.base.baselibrary.image.ImageLoaderBuilder;
import com.melvabex.joke.baselibrary.base.loading.GlobalLoadingAdapter;
import com.melvabex.joke.baselibrary.widget.NoTextClassicsFooter;
import com.melvabex.joke.browsephoto.BrowsePhotoAppLike;
import com.melvabex.joke.componentservice.db.DatabaseManager;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.util.exception.utils.CrashReporter;
import com.melvabex.joke.jokemodule.JokeAppLike;
import com.melvabex.joke.login.UserAppLike;
import com.melvabex.joke.message.MessageAppLike;
import com.melvabex.joke.mymodule.MyAppLike;
import com.melvabex.joke.testmodule.TestAppLike;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends Application {
    private static final String TAG = "StreamApp";

    /**
     * Read once in onCreate, and every debug-dependent setting below reads this value, so it must
     * be set before initLogUtils and initUMeng run.
     */
    private boolean debugMode;
    /**
     * Assigned in onCreate, so getInstance returns null if called earlier, for example during
     * attachBaseContext.
     */
    private static MyApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate touches classes that may sit in secondary
        // dex files on platforms without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        debugMode = AppUtils.isAppDebug();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", debugMode);

        if (debugMode) {
            ButterKnife.setDebug(true);
        }

        ApiServiceManager.getInstance().init();

        initLogUtils(debugMode);

        DatabaseManager.getInstance().init(this);

        initRefreshLayout();

        ImageLoaderBuilder.getInstance().init(this);

        IjkPlayerManager.setLogLevel(8);

        //初始化多状态布局
        Gloading.initDefault(new GlobalLoadingAdapter());

        //rxjava 异常捕获
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors RxJava cannot deliver to a subscriber reach this handler; without one
                // they go to the thread's uncaught-exception handler, so here they are printed and
                // sent to CrashReporter instead.
                throwable.printStackTrace();
                CrashReporter.reportThrowable(MyApplication.this, "RxJava捕捉到的异常", throwable);
            }
        });

        // Push is initialized first and its debug output is then switched off, regardless of
        // debugMode.
        JPushInterface.init(Utils.getApp());
        JPushInterface.setDebugMode(false);

        initUMeng();

        // Feature modules start after the shared services above, each from a fresh AppLike
        // instance that is not kept; this order decides which module's setup runs first.
        new TestAppLike().onCreate();
        new UserAppLike().onCreate();
        new MyAppLike().onCreate();
        new JokeAppLike().onCreate();
        new MessageAppLike().onCreate();
        new BrowsePhotoAppLike().onCreate();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Registers global defaults that SmartRefreshLayout applies to every refresh layout created
     * afterwards, so it must run before any screen inflates one.
     */
    private void initRefreshLayout() {
        //设置全局初始化器，第1步
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Every new layout gets auto load-more, load-more even when content does not fill
                // the screen, bounce without over-scroll drag, and content scrolling after a
                // refresh.
                layout.setEnableAutoLoadMore(true);
                layout.setEnableOverScrollDrag(false);
                layout.setEnableOverScrollBounce(true);
                layout.setEnableLoadMoreWhenContentNotFull(true);
                layout.setEnableScrollContentWhenRefreshed(true);
                layout.setHeaderHeight(60);
            }
        });
        //设置全局的Header构建器，第2步
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Colors are set on the layout each time a header is created, so every layout
                // shares this header palette.
                layout.setPrimaryColorsId(R.color.common_refresh_header_primary_color, R.color.common_refresh_header_accent_color);
                return new BezierCircleHeader(context);
            }
        });
        //设置全局的Footer构建器，第3步
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new NoTextClassicsFooter(context);
            }
        });
    }

    private void initLogUtils(boolean debugMode) {
        LogUtils.Config logBuilder = LogUtils.getConfig();
        // Logging is on only in debug builds, and all output carries the StreamApp tag.
        logBuilder.setLogSwitch(debugMode);
        logBuilder.setGlobalTag(TAG);
    }

    private void initUMeng() {
        UMConfigure.setLogEnabled(debugMode);
        // Uses the phone device type and passes no push secret; logging follows the debugMode set
        // earlier in onCreate.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
