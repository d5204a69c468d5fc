/*
 * Maps a resolved activity to the name of the package that owns it.
 */
package app.browser

import android.content.pm.ResolveInfo

internal object PackageNameExtractor {

    fun extractPackageName(resolveInfo: ResolveInfo): String {
        return resolveInfo.activityInfo.packageName
    }

}
