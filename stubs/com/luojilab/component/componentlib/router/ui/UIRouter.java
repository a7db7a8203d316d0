/*
 * Stand-in for the DDComponent router library (UIRouter): opens the activity registered for a
 * "scheme://host/path" URI.
 */
package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Modules register their pages by URI; openUri starts the page with the bundle as extras. Scheme
 * and host compare without case, the path exactly; a query string is ignored.
 */
public class UIRouter {

    private static final UIRouter instance = new UIRouter();

    private final Map<String, Class<? extends Activity>> routes = new HashMap<>();

    public static UIRouter getInstance() {
        return instance;
    }

    public synchronized void registerRoute(String uri, Class<? extends Activity> activityClass) {
        routes.put(routeKey(uri), activityClass);
    }

    public boolean openUri(Context context, String uri, Bundle bundle) {
        return openUri(context, uri, bundle, null);
    }

    /**
     * Returns false when no activity is registered for the URI. With a request code and an Activity
     * context the page is started for a result; a non-Activity context starts it in a new task.
     */
    public boolean openUri(Context context, String uri, Bundle bundle, Integer requestCode) {
        Class<? extends Activity> activityClass;
        synchronized (this) {
            activityClass = routes.get(routeKey(uri));
        }
        if (activityClass == null) {
            return false;
        }
        Intent intent = new Intent(context, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (context instanceof Activity) {
            if (requestCode != null) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    // "YyhdComp://joke/collectList?x=1" -> "yyhdcomp://joke/collectList"
    private static String routeKey(String uri) {
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme() == null ? "" : parsed.getScheme().toLowerCase(Locale.US);
        String host = parsed.getHost() == null ? "" : parsed.getHost().toLowerCase(Locale.US);
        String path = parsed.getPath() == null ? "" : parsed.getPath();
        return scheme + "://" + host + path;
    }
}
