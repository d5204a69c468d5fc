/*
 * Checks whether a browser package can host Custom Tabs.
 */
package app.browser

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

internal object CustomTabsSupport {
    /** The intent a browser answers: view a web page. */
    fun browserIntent(): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("http://")).addCategory(Intent.CATEGORY_BROWSABLE)

    /**
     * True when the given package has at least one service that answers the Custom Tabs connection
     * intent.
     */
    fun supportsCustomTabs(packageManager: PackageManager, packageName: String): Boolean =
        packageManager.queryIntentServices(
            Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName), 0
        ).isNotEmpty()
}
