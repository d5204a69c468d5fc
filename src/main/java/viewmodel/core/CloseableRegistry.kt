/*
 * Tracks AutoCloseables, some stored under string keys, and closes them all when clear() runs.
 * Anything added after that is closed at once instead of being stored. The volatile isClosed flag
 * is read outside the lock, while both collections are only touched inside synchronized(lock).
 */
package viewmodel.core

internal class CloseableRegistry {

    @Volatile
    private var isClosed = false
    /**
     * Serves only as the monitor for the synchronized blocks.
     */
    private val lock = SessionIdGenerator()
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()
    private val closeables = mutableSetOf<AutoCloseable>()

    fun addCloseable(closeable: AutoCloseable) {
        if (isClosed) {
            closeAutoCloseable(closeable)
            return
        }
        synchronized(lock) { closeables.add(closeable) }
    }


    fun putKeyedCloseable(key: String, closeable: AutoCloseable) {
        if (isClosed) {
            closeAutoCloseable(closeable)
            return
        }
        // The displaced value is closed outside the lock; put returns null for a new key, which
        // closeAutoCloseable skips.
        val oldCloseable = synchronized(lock) { keyedCloseables.put(key, closeable) }
        closeAutoCloseable(oldCloseable)
    }


    public fun clear() {
        if (isClosed) {
            return
        }
        isClosed = true
        synchronized(lock) {
            for (autoCloseable in keyedCloseables.values) {
                closeAutoCloseable(autoCloseable)
            }
            for (autoCloseable in closeables) {
                closeAutoCloseable(autoCloseable)
            }
            // Keyed entries are closed but left in the map, so getKeyedCloseable can still return
            // them afterwards.
            closeables.clear()
        }
    }

    fun getKeyedCloseable(key: String): AutoCloseable? {
        synchronized(lock) { return keyedCloseables[key] }
    }

    private fun closeAutoCloseable(closeable: AutoCloseable?) {
        try {
            if (closeable != null)
                closeable.close()

        } catch (e: Exception) {
            // Exceptions from close() are rethrown wrapped in RuntimeException, which ends
            // clear()'s loop at the first failure.
            throw RuntimeException(e)
        }
    }


}
