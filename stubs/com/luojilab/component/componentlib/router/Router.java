/*
 * Stand-in for the DDComponent router library (Router): a registry of module services by name.
 */
package com.luojilab.component.componentlib.router;

import java.util.HashMap;
import java.util.Map;

/**
 * Modules register their service implementations here under a name (by convention the service
 * interface's simple name) and other modules look them up by that name.
 */
public class Router {

    private static final Router instance = new Router();

    private final Map<String, Object> services = new HashMap<>();

    public static Router getInstance() {
        return instance;
    }

    public synchronized void addService(String serviceName, Object serviceImpl) {
        services.put(serviceName, serviceImpl);
    }

    /**
     * Returns null when nothing is registered under the name.
     */
    public synchronized Object getService(String serviceName) {
        return services.get(serviceName);
    }
}
