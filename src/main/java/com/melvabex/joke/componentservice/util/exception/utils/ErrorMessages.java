/*
 * Holds fixed Chinese descriptions of failure points as public static final String constants, with
 * no methods or state. The first block names feature-level failures such as comment images,
 * MainActivity lifecycle methods, sharing and liking. The second block names infrastructure
 * failures such as config access, RxJava errors, push and database initialization, file I/O and
 * log upload. Each value is a compile-time constant that Java inlines into the classes that use
 * it, so an edited text takes effect only after those classes are recompiled.
 */
package com.melvabex.joke.componentservice.util.exception.utils;

public class ErrorMessages {
    public static final String LOAD_COMMENT_IMAGE_FAILED = "加载评论图片失败";
    /**
     * Covers reloading a single comment gif. RELOAD_GIF_FAILED further down is the non-comment
     * counterpart, so pick by context rather than merging the two.
     */
    public static final String RELOAD_COMMENT_GIF_FAILED = "重新加载单张评论gif图失败";
    public static final String ARTICLE_AUTHOR_NULL = "文章作者为null";
    public static final String MAIN_INIT_VIEWS_ERROR = "MainActivity的initViews方法异常";
    public static final String MAIN_INIT_VALUES_ERROR = "MainActivity的initValues方法异常";
    public static final String MAIN_ON_RESUME_ERROR = "MainActivity的onResume方法异常";
    public static final String OPEN_COMMENT_DETAIL_FROM_MESSAGE_FAILED = "从互动消息界面跳转到评论详情界面失败";
    public static final String DELETE_MY_COMMENT_FAILED = "删除我的评论时失败";
    public static final String CAMERA_NOT_FOUND = "没找到相机组件";
    public static final String GET_USER_INFO_FAILED = "获取用户信息失败";
    public static final String PARSE_UMENG_MESSAGE_FAILED = "解析友盟消息失败";
    public static final String AUTO_PLAY_GIF_FAILED = "自动播放gif失败";
    public static final String SAVE_IMAGE_NOTIFY_GALLERY_FAILED = "保存图片,通知相册更新时失败";
    public static final String SHARE_ARTICLE_FAILED = "分享文章失败";
    public static final String LOAD_AND_AUTO_PLAY_GIF_FAILED = "加载并自动播放gif失败";
    public static final String UPGRADE_FAILED = "升级失败";
    public static final String OPEN_CAMERA_ERROR = "打开相机异常";
    public static final String LIKE_ARTICLE_FAILED = "赞文章失败";
    public static final String DISLIKE_ARTICLE_FAILED = "踩文章失败";
    public static final String STOP_HOME_REFRESH_ANIMATION_FAILED = "停止首页刷新动画失败";
    public static final String SAVE_COLD_START_LOG_FAILED = "保存冷启动app日志失败";
    public static final String LOAD_GIF_FIRST_FRAME_FAILED = "加载gif第一帧失败";
    public static final String PREVIEW_IMAGE_FAILED = "预览图片失败";
    public static final String VIEW_IMAGE_FAILED = "查看图片失败";
    public static final String SHARE_FAILED = "分享失败";
    public static final String BROWSE_LARGE_GIF_FAILED = "浏览大图加载Gif失败";

    public static final String GLOBAL_CRASH = "捕获全局的crash信息";
    public static final String GET_CONFIG_FAILED = "获取配置失败";
    public static final String SAVE_CONFIG_FAILED = "保存配置失败";
    public static final String RXJAVA_ERROR = "RxJava捕捉到的异常";
    public static final String INIT_UMENG_PUSH_FAILED = "初始化友盟推送失败";
    public static final String INIT_DATABASE_FAILED = "初始化数据库时失败";
    /**
     * Describes a second failure: rebuilding all tables after INIT_DATABASE_FAILED has already
     * occurred.
     */
    public static final String REBUILD_DATABASE_TABLES_FAILED = "初始化数据库失败后,重建所有数据库表时失败";
    public static final String NOTIFICATION_MANAGER_NULL = "notificationManage为null";
    public static final String WRITE_FILE_FAILED = "写入文件失败";
    public static final String READ_FILE_FAILED = "读取文件失败";
    public static final String DELETE_UPLOADED_LOGS_FAILED = "删除已上传成功的用户日志失败";
    /**
     * Differs from DELETE_UPLOADED_LOGS_FAILED only by a bracketed suffix saying the deletion was
     * in a file, which keeps the two cases apart in logs.
     */
    public static final String DELETE_UPLOADED_LOGS_IN_FILE_FAILED = "删除已上传成功的用户日志失败[在文件中]";
    /**
     * Describes a condition, a deletion count of zero, rather than a thrown exception.
     */
    public static final String NO_LOGS_TO_DELETE = "待删除的日志个数为0";
    public static final String UPLOAD_USER_LOGS_FAILED = "上传用户日志失败";
    /**
     * Separates a partial upload from the total failure in UPLOAD_USER_LOGS_FAILED.
     */
    public static final String UPLOAD_USER_LOGS_PARTIALLY_FAILED = "上传用户日志部分失败";
    public static final String QUERY_USER_LOGS_FAILED = "查询用户日志失败";
    public static final String DOWNLOAD_IMAGE_URL_EMPTY = "下载图片时url为空";
    public static final String LIKE_COMMENT_FAILED = "赞评论失败";
    public static final String VIEW_ORIGINAL_ARTICLE_FAILED = "点击查看原文时失败";
    /**
     * Records a rebuild triggered by an error while the splash screen starts, which is distinct
     * from the two database initialization failures above.
     */
    public static final String REBUILD_DATABASE_ON_SPLASH = "启动欢迎界面时报错而重建数据库";
    public static final String UPDATE_CURRENT_FRAGMENT_NAME_FAILED = "更新主页当前fragment名称时失败";
    public static final String CLICK_HOME_REFRESH_ERROR = "点击首页刷新按钮异常";
    public static final String CLICK_HOME_TAB_ERROR = "点击首页tab异常";
    public static final String GET_HOME_CHANNEL_TYPE_FAILED = "获取首页当前频道类型时失败";
    public static final String RELOAD_GIF_FAILED = "重新加载单张gif图片失败";
    public static final String LOAD_ARTICLE_IMAGE_FAILED = "加载文章图片失败";
    public static final String SAVE_MIDLINE_EVENT_FAILED = "保存中线事件失败";
    public static final String CHECK_FOREGROUND_FAILED = "检查是否在前台失败";
    public static final String DATABASE_OPERATION_FAILED = "操作数据库失败";
}
