/*
 * Both functions take the context as a parameter, so the object holds no state.
 */
package util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Other apps on the device: whether one is installed, and opening the store page to install one. */
object AppUtils {
    @JvmStatic
    fun isApplicationInstalled(context: Context, packageName: String): Boolean = try {
        // Only a missing package throws NameNotFoundException, and that is the one case read as
        // not installed.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens [marketUri] (a market:// link) in the store app. */
    @JvmStatic
    fun installAppFromMarket(marketUri: Uri, context: Context) {
        // NEW_TASK lets a non-activity context start it. If no app handles the link, startActivity
        // throws ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, marketUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
