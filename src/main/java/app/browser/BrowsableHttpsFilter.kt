package app.browser

import android.content.Intent
import android.content.pm.ResolveInfo

internal object BrowsableHttpsFilter {

    // Accepts activities that view browsable https links for any host.
    fun accepts(resolveInfo: ResolveInfo): Boolean {
        // This filter is populated only because the query asked for GET_RESOLVED_FILTER.
        val filter = resolveInfo.filter
        // A null schemes iterator counts as lacking https.
        return filter.hasAction(Intent.ACTION_VIEW) &&
            filter.hasCategory(Intent.CATEGORY_BROWSABLE) &&
            filter.authoritiesIterator() == null &&
            filter.schemesIterator()?.asSequence()?.any { it == "https" } ?: false
    }

}
