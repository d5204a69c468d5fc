/*
 * Keeps SessionStore entries in a HashMap held only in process memory, so they are lost when the
 * instance is discarded.
 */
package auth.support

/**
 * In-memory key-value store.
 */
class InMemoryKeyValueStore : SessionStore {
    private val entries: MutableMap<String, String?> = java.util.HashMap<String, String?>()
    override fun remove(key: String) {
        entries.remove(key)
    }

    /**
     * Returns a copy, so later puts or removes do not change the returned set.
     */
    override fun keys(): Set<String> = entries.keys.toSet()

    override fun put(key: String, value: String) {
        entries.put(key, value)
    }

    override operator fun get(key: String): String? {
        return entries.get(key)
    }
}
