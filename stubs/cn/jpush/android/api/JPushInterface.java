/*
 * Stand-in for the JPush SDK (JPushInterface): there is no push service here, so it only records
 * what the app gives it.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static Context context;
    private static boolean debugMode;

    /**
     * Only stores the context; unlike JPush, starts no push service.
     */
    public static void init(Context context) {
        JPushInterface.context = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debugMode) {
        JPushInterface.debugMode = debugMode;
    }

    /**
     * True until init has been called.
     */
    public static boolean isPushStopped(Context context) {
        return JPushInterface.context == null;
    }
}
