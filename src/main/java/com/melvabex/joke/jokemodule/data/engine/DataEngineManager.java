/*
 * Keeps one instance of each data engine class for the whole process and creates it on first
 * request. Engines are keyed by their Class, so every caller that asks for the same class gets the
 * same object back. The engine class needs a public no-arg constructor.
 */
package com.melvabex.joke.jokemodule.data.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据引擎管理：每个引擎类一个实例，第一次取时用无参构造创建
 */
public class DataEngineManager {

    private static final DataEngineManager INSTANCE = new DataEngineManager();

    /**
     * Guarded by the synchronized getter; it is read and written nowhere else.
     */
    private final Map<Class<?>, Object> engines = new HashMap<>();

    public static DataEngineManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads asking at once for a new class still get a single instance.
     */
    public synchronized <T> T getDataEngine(Class<T> engineClass) {
        Object engine = engines.get(engineClass);
        if (engine == null) {
            try {
                // newInstance needs an accessible no-arg constructor; any failure, including one
                // thrown by the constructor, becomes an unchecked RuntimeException.
                engine = engineClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + engineClass.getName(), e);
            }
            engines.put(engineClass, engine);
        }
        // cast cannot fail, because the map only stores an instance under the Class it was created
        // from.
        return engineClass.cast(engine);
    }
}
