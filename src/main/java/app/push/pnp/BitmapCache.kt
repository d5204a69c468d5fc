/*
 * Caps memory at 8 MiB of bitmap allocation rather than entry count. Two 1080×1080 ARGB_8888
 * images of about 4.67 MB each cannot both stay, so the least recently used one goes.
 */
package app.push.pnp

import android.graphics.Bitmap
import android.util.LruCache

/**
 * In-memory images of shown rich notifications, keyed by template and notification id.
 */
internal object BitmapCache {
    private val cache = object : LruCache<String, Bitmap>(8 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.allocationByteCount
    }

    fun get(key: String): Bitmap? = cache.get(key)

    fun put(key: String, bitmap: Bitmap?) {
        if (bitmap != null) cache.put(key, bitmap)
    }

    fun remove(key: String) {
        cache.remove(key)
    }
}
