/*
 * Wraps each URI from a start index onward in its own Bundle under the Custom Tabs other-URL key,
 * for use as secondary prefetch hints.
 */
package app.browser

import android.net.Uri
import android.os.Bundle

internal object CustomTabsUrlBundles {

    fun toOtherUrlBundles(
        urls: Array<out Uri>,
        first: Int
    ): List<Bundle> {
        return when {
            // For example, size 3 with first 1 yields bundles for indices 1 and 2, while size 1
            // yields an empty list.
            urls.size <= first -> emptyList()
            else -> {
                (first..urls.lastIndex)
                    .map { index ->
                        Bundle().apply {
                            putParcelable("android.support.customtabs.otherurls.URL", urls[index])
                        }
                    }
            }
        }
    }

}
