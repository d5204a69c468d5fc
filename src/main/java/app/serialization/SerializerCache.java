/*
 * Owns one ConcurrentHashMap per instance and gives callers direct access to it through the static
 * getCache accessor.
 */
package app.serialization;

import java.util.concurrent.ConcurrentHashMap;

final class SerializerCache {
    private final ConcurrentHashMap cache = new ConcurrentHashMap();

    public SerializerCache() {
    }

    public static final ConcurrentHashMap getCache(SerializerCache serializerCache) {
        return serializerCache.cache;
    }
}
