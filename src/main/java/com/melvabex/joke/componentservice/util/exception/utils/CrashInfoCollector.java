/*
 * Gathers the environment of a crash into one mutable record. Each constructor stores the caller's
 * message and exception text, then calls collectDeviceInfo to read the current user id, OS and app
 * versions, brand, model, network type, Android ID, screen size, analytics channel and a unique
 * device id. Page name, extra info, session id and trace id stay null until their setters run.
 */
package com.melvabex.joke.componentservice.util.exception.utils;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;

/**
 * 用于收集崩溃时用户的一些环境变量
 */
public class CrashInfoCollector {

    /**
     * 异常说明.
     */
    private String message;
    /**
     * 异常信息.
     */
    private String exceptionText;
    /**
     * app版本.
     */
    private String appVersion;
    /**
     * 渠道号.
     */
    private String channel;
    /**
     * 分辨率信息.
     */
    private String screenInfo;
    /**
     * 设备id.
     */
    private String deviceId;
    /**
     * 用户id.
     */
    private String userId;
    /**
     * 设备号.
     */
    private String deviceSerial;
    /**
     * 手机品牌.
     */
    private String brand;
    /**
     * 手机型号.
     */
    private String model;
    /**
     * 手机的系统版本.
     */
    private String systemVersion;
    /**
     * 手机的网络信息.
     */
    private String networkType;

    /**
     * 页面名称.
     */
    private String pageName;

    /**
     * Neither constructor nor collectDeviceInfo sets this field, and the same is true for
     * sessionId, traceId and pageName, so each stays null unless its setter is called.
     */
    private String extraInfo;

    private String sessionId;

    private String traceId;

    /**
     * Takes exception text that the caller has already formatted, for example a stack trace
     * string. The device fields are filled only after the message and text are stored.
     */
    public CrashInfoCollector(Context ctx, String message, String exceptionText) {
        this.message = message;
        this.exceptionText = exceptionText;
        collectDeviceInfo(ctx);
    }

    /**
     * Keeps only throwable.toString(), which is the class name plus its message, so no stack trace
     * is stored. A null throwable throws NullPointerException before any device info is read.
     */
    public CrashInfoCollector(Context ctx, String message, Throwable throwable){
        this.message = message;
        this.exceptionText = throwable.toString();
        collectDeviceInfo(ctx);
    }

    /**
     * 收集设备信息
     *
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        // Each call overwrites the ten device fields, including a second call made after
        // construction. It leaves message, exceptionText and the four setter-only fields
        // untouched.
        userId = UserInfoManager.getInstance().getUserId();
        systemVersion = DeviceUtils.getSDKVersionName();
        appVersion = AppUtils.getAppVersionName();
        brand = Build.BRAND;
        // Stores the name of the network-type enum constant, so the value is an identifier rather
        // than display text.
        networkType = NetworkUtils.getNetworkType().name();
        model = Build.MODEL;
        deviceId = DeviceUtils.getAndroidID();
        // Width and height are joined with a lowercase x, so 1080 and 1920 give "1080x1920".
        screenInfo = ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight();
        // The channel is read from Umeng's analytics configuration, and this is the only step that
        // uses the context.
        channel = AnalyticsConfig.getChannel(context);
        // deviceId holds the Android ID alone, while this field comes from the unique-device-id
        // call, so the two fields hold different identifiers.
        deviceSerial = DeviceUtils.getUniqueDeviceId();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExceptionText() {
        return exceptionText;
    }

    public void setExceptionText(String exceptionText) {
        this.exceptionText = exceptionText;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getScreenInfo() {
        return screenInfo;
    }

    public void setScreenInfo(String screenInfo) {
        this.screenInfo = screenInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getNetworkType() {
        return networkType;
    }

    /**
     * Setters replace collected values, but a later collectDeviceInfo call overwrites the ten
     * device fields again.
     */
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
