/*
 * A process-wide map shared across threads; ConcurrentHashMap rejects null keys and values, and
 * clear empties it.
 */
package com.solmelio.gansu.dao.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

    public static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    public static void clear() {
        CACHE.clear();
    }
}
