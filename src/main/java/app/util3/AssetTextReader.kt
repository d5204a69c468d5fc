/*
 * Reads a whole bundled asset file into one string, closing its reader afterwards.
 */
package app.util3

import android.content.Context

abstract class AssetTextReader {
    companion object {
        fun readAsset(context: Context, filename: String): String {
            return context.assets.open(filename)
                .bufferedReader()
                .use { it.readText() }
        }
    }
}
