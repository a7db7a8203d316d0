/*
 * Holds a custom permission name string under the app's package, grouped in a nested JPush class.
 */
package com.melvabex.joke.streamapp;

public final class PermissionConstants {
    /**
     * JPush Permission
     */
    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE = "com.melvabex.joke.streamapp.permission.JPUSH_MESSAGE";
    }
}
