// Stands in for Flutter's path helper (io.flutter:flutter_embedding, not served).
package io.flutter.util

import android.content.Context

object PathUtils {
    /** The app's private data directory for the Dart side ("flutter" under the data dir). */
    @JvmStatic
    fun getDataDirectory(context: Context): String =
        context.getDir("flutter", Context.MODE_PRIVATE).path
}
