/*
 * Builds a DefaultCachePolicy from optional existing settings, copying noStore and maxAge, or
 * otherwise defaulting to storing with a five-minute max age.
 */
package auth.support

import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

class CacheSettingsBuilder(
    settings: AuthSettings? = null,
) {
    private var noStore: Boolean = false
    private var maxAge: Int = 5.minutes.inWholeSeconds.toInt()
    private var stale: Boolean = false

    init {
        settings?.let {
            this.noStore = it.noStore
            this.maxAge = it.maxAge
        }
    }

    fun markStale() { stale = true }

    fun build(): AuthSettings =
        DefaultCachePolicy(
            noStore,
            maxAge,
            stale = if (maxAge > 1.days.inWholeSeconds) {
                markStale()
                stale
            } else stale
        )

    private companion object
}
