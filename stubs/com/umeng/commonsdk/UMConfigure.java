/*
 * Stand-in for the UMeng common SDK (UMConfigure): there is no analytics service here, so it only
 * records what the app gives it.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static boolean initialized;
    private static int deviceType;
    private static String pushSecret;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * The app key and channel come from the manifest meta-data; pushSecret may be null.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        initialized = true;
    }

    /**
     * True once init has been called.
     */
    public static boolean getInitStatus() {
        return initialized;
    }
}
