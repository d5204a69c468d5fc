/*
 * Public entry point that returns the first browser BrowserQuery finds, or null when none
 * qualifies.
 */
package app.browser

import android.content.pm.PackageManager

object BrowserDetector {

    @JvmStatic
    fun getDefaultBrowser(packageManager: PackageManager): BrowserDescriptor? {
        return BrowserQuery(packageManager).findFirstBrowser()
    }

}
