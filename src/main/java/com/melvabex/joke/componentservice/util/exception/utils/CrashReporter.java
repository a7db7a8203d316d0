/*
 * Turns a failure that the app has caught into a typed exception and posts it to Bugly through
 * CrashReport.postCatchedException. Each public report method builds a CrashInfoCollector from a
 * context, a message, and either an error string or a Throwable. Some methods then set extra info,
 * a session id or a page name on the collector. The collector goes to selectException, which picks
 * a CaughtException subclass by exact match on the collector's message and wraps the collector in
 * it. Every report method wraps its steps in a catch of Exception that only prints the stack
 * trace, so a failure while reporting is not passed back to the caller.
 */
package com.melvabex.joke.componentservice.util.exception.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.melvabex.joke.componentservice.util.exception.types.AutoPlayGifException;
import com.melvabex.joke.componentservice.util.exception.types.CameraNotFoundException;
import com.melvabex.joke.componentservice.util.exception.types.CaughtException;
import com.melvabex.joke.componentservice.util.exception.types.CheckForegroundException;
import com.melvabex.joke.componentservice.util.exception.types.DatabaseOperationException;
import com.melvabex.joke.componentservice.util.exception.types.DeleteMyCommentException;
import com.melvabex.joke.componentservice.util.exception.types.DeleteUploadedUserLogException;
import com.melvabex.joke.componentservice.util.exception.types.DeleteUploadedUserLogFileException;
import com.melvabex.joke.componentservice.util.exception.types.DislikeArticleException;
import com.melvabex.joke.componentservice.util.exception.types.EmptyImageUrlException;
import com.melvabex.joke.componentservice.util.exception.types.GetChannelTypeException;
import com.melvabex.joke.componentservice.util.exception.types.GetConfigException;
import com.melvabex.joke.componentservice.util.exception.types.GetUserInfoException;
import com.melvabex.joke.componentservice.util.exception.types.HomeRefreshClickException;
import com.melvabex.joke.componentservice.util.exception.types.HomeTabClickException;
import com.melvabex.joke.componentservice.util.exception.types.InitDatabaseException;
import com.melvabex.joke.componentservice.util.exception.types.InitUmengPushException;
import com.melvabex.joke.componentservice.util.exception.types.LikeArticleException;
import com.melvabex.joke.componentservice.util.exception.types.LikeCommentException;
import com.melvabex.joke.componentservice.util.exception.types.LoadAndAutoPlayGifException;
import com.melvabex.joke.componentservice.util.exception.types.LoadArticleImageException;
import com.melvabex.joke.componentservice.util.exception.types.LoadCommentImageException;
import com.melvabex.joke.componentservice.util.exception.types.LoadGifFirstFrameException;
import com.melvabex.joke.componentservice.util.exception.types.MainInitValuesException;
import com.melvabex.joke.componentservice.util.exception.types.MainInitViewsException;
import com.melvabex.joke.componentservice.util.exception.types.MainOnResumeException;
import com.melvabex.joke.componentservice.util.exception.types.NoLogToDeleteException;
import com.melvabex.joke.componentservice.util.exception.types.NotifyGalleryException;
import com.melvabex.joke.componentservice.util.exception.types.NullArticleAuthorException;
import com.melvabex.joke.componentservice.util.exception.types.NullNotificationManagerException;
import com.melvabex.joke.componentservice.util.exception.types.OpenCameraException;
import com.melvabex.joke.componentservice.util.exception.types.OpenCommentDetailException;
import com.melvabex.joke.componentservice.util.exception.types.ParseUmengMessageException;
import com.melvabex.joke.componentservice.util.exception.types.PartialUploadUserLogException;
import com.melvabex.joke.componentservice.util.exception.types.PreviewImageException;
import com.melvabex.joke.componentservice.util.exception.types.QueryUserLogException;
import com.melvabex.joke.componentservice.util.exception.types.ReadFileException;
import com.melvabex.joke.componentservice.util.exception.types.RebuildAllTablesException;
import com.melvabex.joke.componentservice.util.exception.types.ReloadCommentGifException;
import com.melvabex.joke.componentservice.util.exception.types.ReloadGifException;
import com.melvabex.joke.componentservice.util.exception.types.RxJavaException;
import com.melvabex.joke.componentservice.util.exception.types.SaveColdStartLogException;
import com.melvabex.joke.componentservice.util.exception.types.SaveConfigException;
import com.melvabex.joke.componentservice.util.exception.types.SaveMidlineEventException;
import com.melvabex.joke.componentservice.util.exception.types.ShareArticleException;
import com.melvabex.joke.componentservice.util.exception.types.ShareException;
import com.melvabex.joke.componentservice.util.exception.types.SplashRebuildDatabaseException;
import com.melvabex.joke.componentservice.util.exception.types.StopRefreshAnimationException;
import com.melvabex.joke.componentservice.util.exception.types.UpdateCurrentFragmentNameException;
import com.melvabex.joke.componentservice.util.exception.types.UpgradeException;
import com.melvabex.joke.componentservice.util.exception.types.UploadUserLogException;
import com.melvabex.joke.componentservice.util.exception.types.ViewImageException;
import com.melvabex.joke.componentservice.util.exception.types.ViewOriginalTextException;
import com.melvabex.joke.componentservice.util.exception.types.WriteFileException;

/**
 * <p>
 * 数据上报工具类（统一上传数据到bugly）
 */
public class CrashReporter {


    // 按消息选择对应的异常类型
    private static CaughtException selectException(CrashInfoCollector crashInfoCollector) {
        // The message is read back from the collector, so it is whatever the collector's
        // constructor stored from the caller's message argument. If it is null, the String switch
        // below throws NullPointerException. The calling report method catches and prints that,
        // and nothing is posted.
        String message = crashInfoCollector.getMessage();
        // Matching is exact and case-sensitive on the whole string. A label that differs by a
        // single character, a space or a comma falls through to the default and is posted as the
        // base CaughtException.
        switch (message) {
            // Each case returns a new instance built around the same collector. A known message is
            // therefore posted under its own exception class, while the collector's data is
            // carried unchanged.
            case "获取配置失败":
                return new GetConfigException(crashInfoCollector);
            case "保存配置失败":
                return new SaveConfigException(crashInfoCollector);
            case "RxJava捕捉到的异常":
                return new RxJavaException(crashInfoCollector);
            case "初始化友盟推送失败":
                return new InitUmengPushException(crashInfoCollector);
            case "初始化数据库时失败":
                return new InitDatabaseException(crashInfoCollector);
            case "初始化数据库失败后,重建所有数据库表时失败":
                return new RebuildAllTablesException(crashInfoCollector);
            case "notificationManage为null":
                return new NullNotificationManagerException(crashInfoCollector);
            case "写入文件失败":
                return new WriteFileException(crashInfoCollector);
            case "读取文件失败":
                return new ReadFileException(crashInfoCollector);
            // This label is a strict prefix of the label at the "[在文件中]" case further down, but
            // the two never collide because the switch compares whole strings. For example,
            // "删除已上传成功的用户日志失败" selects DeleteUploadedUserLogException, and the same text followed
            // by "[在文件中]" selects DeleteUploadedUserLogFileException.
            case "删除已上传成功的用户日志失败":
                return new DeleteUploadedUserLogException(crashInfoCollector);
            // "上传用户日志失败" and "上传用户日志部分失败" are separate labels with separate classes. A report of a
            // partial upload failure must use the longer text exactly to land on
            // PartialUploadUserLogException.
            case "上传用户日志失败":
                return new UploadUserLogException(crashInfoCollector);
            case "查询用户日志失败":
                return new QueryUserLogException(crashInfoCollector);
            case "下载图片时url为空":
                return new EmptyImageUrlException(crashInfoCollector);
            case "赞评论失败":
                return new LikeCommentException(crashInfoCollector);
            case "点击查看原文时失败":
                return new ViewOriginalTextException(crashInfoCollector);
            case "启动欢迎界面时报错而重建数据库":
                return new SplashRebuildDatabaseException(crashInfoCollector);
            case "更新主页当前fragment名称时失败":
                return new UpdateCurrentFragmentNameException(crashInfoCollector);
            case "点击首页刷新按钮异常":
                return new HomeRefreshClickException(crashInfoCollector);
            case "点击首页tab异常":
                return new HomeTabClickException(crashInfoCollector);
            case "获取首页当前频道类型时失败":
                return new GetChannelTypeException(crashInfoCollector);
            case "重新加载单张gif图片失败":
                return new ReloadGifException(crashInfoCollector);
            case "加载文章图片失败":
                return new LoadArticleImageException(crashInfoCollector);
            case "加载评论图片失败":
                return new LoadCommentImageException(crashInfoCollector);
            case "重新加载单张评论gif图失败":
                return new ReloadCommentGifException(crashInfoCollector);
            case "文章作者为null":
                return new NullArticleAuthorException(crashInfoCollector);
            case "MainActivity的initViews方法异常":
                return new MainInitViewsException(crashInfoCollector);
            case "MainActivity的initValues方法异常":
                return new MainInitValuesException(crashInfoCollector);
            case "MainActivity的onResume方法异常":
                return new MainOnResumeException(crashInfoCollector);
            case "从互动消息界面跳转到评论详情界面失败":
                return new OpenCommentDetailException(crashInfoCollector);
            case "删除我的评论时失败":
                return new DeleteMyCommentException(crashInfoCollector);
            case "没找到相机组件":
                return new CameraNotFoundException(crashInfoCollector);
            case "获取用户信息失败":
                return new GetUserInfoException(crashInfoCollector);
            case "解析友盟消息失败":
                return new ParseUmengMessageException(crashInfoCollector);
            case "自动播放gif失败":
                return new AutoPlayGifException(crashInfoCollector);
            case "保存图片,通知相册更新时失败":
                return new NotifyGalleryException(crashInfoCollector);
            case "分享文章失败":
                return new ShareArticleException(crashInfoCollector);
            case "加载并自动播放gif失败":
                return new LoadAndAutoPlayGifException(crashInfoCollector);
            case "升级失败":
                return new UpgradeException(crashInfoCollector);
            case "打开相机异常":
                return new OpenCameraException(crashInfoCollector);
            case "赞文章失败":
                return new LikeArticleException(crashInfoCollector);
            case "踩文章失败":
                return new DislikeArticleException(crashInfoCollector);
            case "停止首页刷新动画失败":
                return new StopRefreshAnimationException(crashInfoCollector);
            case "保存冷启动app日志失败":
                return new SaveColdStartLogException(crashInfoCollector);
            case "加载gif第一帧失败":
                return new LoadGifFirstFrameException(crashInfoCollector);
            case "预览图片失败":
                return new PreviewImageException(crashInfoCollector);
            case "查看图片失败":
                return new ViewImageException(crashInfoCollector);
            case "分享失败":
                return new ShareException(crashInfoCollector);
            case "保存中线事件失败":
                return new SaveMidlineEventException(crashInfoCollector);
            case "检查是否在前台失败":
                return new CheckForegroundException(crashInfoCollector);
            case "上传用户日志部分失败":
                return new PartialUploadUserLogException(crashInfoCollector);
            case "待删除的日志个数为0":
                return new NoLogToDeleteException(crashInfoCollector);
            // The bracketed suffix is part of the label. Callers must pass it exactly, brackets
            // included, or the report falls back to the base CaughtException.
            case "删除已上传成功的用户日志失败[在文件中]":
                return new DeleteUploadedUserLogFileException(crashInfoCollector);
            case "操作数据库失败":
                return new DatabaseOperationException(crashInfoCollector);
            // Any message not listed above lands here. A report with a new message is still
            // posted, only as the generic CaughtException, until a matching case and subclass are
            // added above.
            default:
                return new CaughtException(crashInfoCollector);
        }
    }

    /**
     * 上报已捕获的错误
     */
    public static void reportCaught(Context context, String message, String error_id) {
        // A null context returns before any collector is built, so nothing is posted and nothing
        // is printed.
        if (context == null) return;
        try {
            // An Activity or Service context is swapped for its application context before the
            // collector sees it. Any other context, such as an Application, passes through
            // unchanged.
            if (context instanceof Activity || context instanceof Service) {
                context = context.getApplicationContext();
            }
            // error_id fills the third constructor argument, the same position that
            // exceptionMessage takes in the reportWith methods below.
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, error_id);
            // Selection must come after the collector is built, because the chosen class depends
            // on the message the collector returns.
            CaughtException cause = selectException(crashInfoCollector);
            // Bugly receives the selected exception as a caught exception. The app keeps running
            // after this call.
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            // Any Exception from building the collector, from selection or from posting is printed
            // here and swallowed, so the caller sees no failure.
            e.printStackTrace();
        }
    }


    /**
     * Runs exactly the same steps as reportCaught: the null return, the Activity and Service swap,
     * a collector built from message and error_id, then selection and posting.
     */
    public static void reportError(Context context, String message, String error_id) {
        if (context == null) return;
        try {
            if (context instanceof Activity || context instanceof Service) {
                context = context.getApplicationContext();
            }
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, error_id);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike reportCaught, the context is passed through as given, with no null return and no swap
     * to the application context. keyValue becomes the collector's extra info and userId its
     * session id.
     */
    public static void reportWithExtras(Context context, String message, String exceptionMessage, String keyValue, String userId) {
        try {
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, exceptionMessage);
            // Both setters run before selectException. The extra info and session id are therefore
            // already on the collector when it is handed to the selected exception's constructor.
            crashInfoCollector.setExtraInfo(keyValue);
            crashInfoCollector.setSessionId(userId);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same path as reportWithExtras, but only keyValue is set, as the extra info. The session id
     * is left as the collector's constructor set it.
     */
    public static void reportWithExtra(Context context, String message, String exceptionMessage, String keyValue) {
        try {
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, exceptionMessage);
            // Set before selection so that the wrapped collector carries the extra info when it is
            // posted.
            crashInfoCollector.setExtraInfo(keyValue);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only extra is userId, which is stored as the session id. The context
     * is not checked.
     */
    public static void reportWithSessionId(Context context, String message, String exceptionMessage, String userId) {
        try {
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, exceptionMessage);
            // The session id is set before selectException, so the collector passed into the
            // selected exception already holds it.
            crashInfoCollector.setSessionId(userId);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context goes through unchanged. keyValue is stored as the extra info and pageCode as the
     * page name, both before selection.
     */
    public static void reportWithExtraAndPage(Context context, String message, String exceptionMessage, String keyValue, String pageCode) {
        try {
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, exceptionMessage);
            crashInfoCollector.setExtraInfo(keyValue);
            // The page name is set after the extra info, but the two setters are independent of
            // each other. Only their position before selectException matters.
            crashInfoCollector.setPageName(pageCode);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only pageCode is added, as the page name. Like the other reportWith methods, there is no
     * null check or application-context swap on the context.
     */
    public static void reportWithPage(Context context, String message, String exceptionMessage, String pageCode) {
        try {
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, exceptionMessage);
            crashInfoCollector.setPageName(pageCode);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throwable counterpart of reportCaught. It applies the same null return and the same Activity
     * and Service swap, but the collector is built from the Throwable instead of an error string.
     * Selection still depends only on the message argument.
     */
    public static void reportThrowable(Context context, String message, Throwable throwable) {
        if (context == null) return;
        try {
            if (context instanceof Activity || context instanceof Service) {
                context = context.getApplicationContext();
            }
            // The Throwable-taking constructor is used here. Which exception class is posted does
            // not depend on the throwable's type, only on the message.
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, throwable);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throwable form of reportWithExtras. The context is not checked or swapped; keyValue becomes
     * the extra info and userId the session id.
     */
    public static void reportThrowableWithExtras(Context context, String message, Throwable throwable, String keyValue, String userId) {
        try {
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, throwable);
            // Both setters run before selectException, so the selected exception wraps a collector
            // that already holds the extra info and session id.
            crashInfoCollector.setExtraInfo(keyValue);
            crashInfoCollector.setSessionId(userId);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throwable form of reportWithExtra. Only keyValue is added, as the extra info, and the
     * context is passed through unchanged.
     */
    public static void reportThrowableWithExtra(Context context, String message, Throwable throwable, String keyValue) {
        try {
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, throwable);
            crashInfoCollector.setExtraInfo(keyValue);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the Throwable form of reportWithSessionId. Only userId is added, as the session
     * id.
     */
    public static void reportThrowableWithSessionId(Context context, String message, Throwable throwable, String userId) {
        try {
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, throwable);
            // Set before selection so that the wrapped collector holds the session id when posted.
            crashInfoCollector.setSessionId(userId);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the Throwable form of reportWithExtraAndPage. keyValue goes to the extra info and
     * pageCode goes to the page name.
     */
    public static void reportThrowableWithExtraAndPage(Context context, String message, Throwable throwable, String keyValue, String pageCode) {
        try {
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, throwable);
            // Extra info and page name are both applied before selectException. A failure in
            // either setter skips posting and lands in the catch.
            crashInfoCollector.setExtraInfo(keyValue);
            crashInfoCollector.setPageName(pageCode);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the Throwable form of reportWithPage. Only pageCode is added, as the page
     * name.
     */
    public static void reportThrowableWithPage(Context context, String message, Throwable throwable, String pageCode) {
        try {
            CrashInfoCollector crashInfoCollector = new CrashInfoCollector(context, message, throwable);
            // Set before selection, matching the order used by reportWithPage.
            crashInfoCollector.setPageName(pageCode);
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other report methods, this takes a collector that the caller has already built.
     * Before selection it calls collectDeviceInfo with the given context, which is the only
     * explicit collectDeviceInfo call in this class. The context is passed as given, and a null
     * collector throws on that first call; the catch prints the exception, and nothing is posted.
     */
    public static void reportInfo(Context context, CrashInfoCollector crashInfoCollector) {
        try {
            //收集设备参数信息
            crashInfoCollector.collectDeviceInfo(context);
            // Selection runs after device info is collected. The message used for matching is
            // whatever the caller stored in the collector before passing it in.
            CaughtException cause = selectException(crashInfoCollector);
            CrashReport.postCatchedException(cause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
