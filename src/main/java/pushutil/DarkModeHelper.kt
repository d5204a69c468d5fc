/*
 * Stateless lookups against a Context: the night bits of the current configuration, resource ids
 * by name and type in the app's own package, and file paths under filesDir.
 */
package pushutil

import android.content.Context
import android.content.res.Configuration
import java.io.File

/**
 * Night-mode state and the lookup of a rich push image source among the app's drawables, mipmaps and
 * files.
 */
object DarkModeHelper {
    /**
     * The mask keeps only the night bits, so UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED both give
     * false.
     */
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    fun getDarkModeStatus(context: Context): Boolean = isDarkMode(context)

    /**
     * getIdentifier returns 0 when no drawable has that name, so 0 means not found.
     */
    fun getDrawableId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    /**
     * Also 0 when no mipmap has that name.
     */
    fun getMipmapId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "mipmap", context.packageName)

    /** The path of [name] under the app's files directory, or null when there is no such file. */
    fun getLocalImagePath(context: Context, name: String): String? =
        File(context.filesDir, name).takeIf { it.isFile }?.absolutePath
}
