/*
 * Finds installed browser packages and describes each one. Activities resolved for
 * CustomTabsSupport.browserIntent() are kept only if BrowsableHttpsFilter accepts them, then
 * reduced to distinct package names. Each package's info is looked up and turned into a
 * BrowserDescriptor.
 */
package app.browser

import android.content.pm.PackageManager

internal class BrowserQuery(private val packageManager: PackageManager) {

    fun queryBrowsers(): Sequence<BrowserDescriptor> {
        // GET_RESOLVED_FILTER fills ResolveInfo.filter, which BrowsableHttpsFilter reads.
        val browserGammaList = packageManager.queryIntentActivities(CustomTabsSupport.browserIntent(), PackageManager.GET_RESOLVED_FILTER or PackageManager.MATCH_DEFAULT_ONLY)

        return browserGammaList
            .asSequence()
            .filter(BrowsableHttpsFilter::accepts)
            .map(PackageNameExtractor::extractPackageName)
            .distinct()
            .mapNotNull {
                try {
                    packageManager.getPackageInfo(it, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that cannot be found when it is looked up is dropped rather than
                    // failing the whole query.
                    null
                }
            }
            .map {
                BrowserDescriptor(
                    it.packageName, it.versionName.orEmpty(), CustomTabsSupport.supportsCustomTabs(packageManager, it.packageName)
                )
            }
    }

    fun findFirstBrowser(): BrowserDescriptor? {
        // The sequence is lazy, so packages after the first match are never looked up.
        return queryBrowsers().firstOrNull()
    }

}
