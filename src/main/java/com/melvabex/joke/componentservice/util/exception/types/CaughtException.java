/*
 * Unchecked exception whose message is the whole CrashInfoCollector flattened into one string, so
 * a report keeps the environment details even though only the message travels with it. The
 * subclasses add no fields and only call this constructor, so the class name is the only way to
 * tell two reports apart.
 */
package com.melvabex.joke.componentservice.util.exception.types;

import com.melvabex.joke.componentservice.util.exception.utils.CrashInfoCollector;

/**
 * 上报到 bugly 的已捕获异常；消息中带有收集到的环境信息。子类只用于区分异常类型
 */
public class CaughtException extends RuntimeException {

    public CaughtException(CrashInfoCollector info) {
        super(describe(info));
    }

    /**
     * Joins sixteen collector fields in a fixed order as "message=..., exceptionText=..., ...,
     * traceId=..."; a null field prints as "null", while a null info throws NullPointerException
     * before super runs.
     */
    private static String describe(CrashInfoCollector info) {
        return "message=" + info.getMessage()
                + ", exceptionText=" + info.getExceptionText()
                + ", userId=" + info.getUserId()
                + ", appVersion=" + info.getAppVersion()
                + ", channel=" + info.getChannel()
                + ", systemVersion=" + info.getSystemVersion()
                + ", brand=" + info.getBrand()
                + ", model=" + info.getModel()
                + ", networkType=" + info.getNetworkType()
                + ", screenInfo=" + info.getScreenInfo()
                + ", deviceId=" + info.getDeviceId()
                + ", deviceSerial=" + info.getDeviceSerial()
                + ", pageName=" + info.getPageName()
                + ", extraInfo=" + info.getExtraInfo()
                + ", sessionId=" + info.getSessionId()
                + ", traceId=" + info.getTraceId();
    }
}
