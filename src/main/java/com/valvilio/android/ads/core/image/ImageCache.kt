/*
 * Stores bitmaps as PNG files in a folder under the app's cache directory, with one file per URL
 * named from a Base64 encoding of the URL. Reads decode the file on the calling thread. Writes are
 * handed to a background thread, so get and isExist may not find an image until that write has
 * finished.
 */
package com.valvilio.android.ads.core.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.runOnSubThread
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset

class ImageCache(c: Context) {

    private val cacheName = "runa"
    private val cacheHome: File = File(
        c.cacheDir.path + File.separator + cacheName
    ).apply {
        if (!exists()) {
            mkdir()
        }
    }

    /**
     * For example, a URL maps to the path cacheDir/runa/ followed by the URL-safe Base64 of its
     * UTF-8 bytes.
     */
    private fun pathFor(url: String): String =
        cacheHome.path + File.separator + encodeKey(url)

    // URL-safe alphabet without line breaks so the key is always a single valid file name
    private fun encodeKey(s: String): String =
        String(Base64.encode(s.toByteArray(charset("UTF-8")), Base64.URL_SAFE or Base64.NO_WRAP), charset("UTF-8"))

    /**
     * Returns null when the file is missing or cannot be decoded, because BitmapFactory.decodeFile
     * returns null in both cases.
     */
    @Synchronized
    operator fun get(url: String): Bitmap? =
        BitmapFactory.decodeFile(pathFor(url))

    fun isExist(url: String): Boolean =
        File(pathFor(url)).exists()

    /**
     * The lock covers only handing off the task. The file is written later on another thread,
     * outside the lock.
     */
    @Synchronized
    fun save(url: String, target: Bitmap) {
        runOnSubThread {
            val file = File(pathFor(url))
            val stream = FileOutputStream(file)
            try {
                // PNG is lossless, so the quality value of 100 is ignored.
                target.compress(Bitmap.CompressFormat.PNG, 100, stream)
            } catch (e: Exception) {
                Logger.e("Saving cache", e)
            } finally {
                try {
                    stream.close()
                } catch (e: Exception) {
                    // NO OPS
                }
            }
        }
    }
}
