/*
 * Sizing entries by byteCount turns maxSize into a byte budget: a 1000×1000 ARGB_8888 bitmap costs
 * 4,000,000.
 */
package cache

import android.graphics.Bitmap
import android.util.LruCache

/**
 * In-memory cache of decoded images, bounded by their size in bytes ([maxSize]).
 */
class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
}
