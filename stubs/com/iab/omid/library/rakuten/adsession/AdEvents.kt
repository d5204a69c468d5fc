// Stands in for the IAB Open Measurement SDK ad events (not served): counts the events it is told.
package com.iab.omid.library.rakuten.adsession

class AdEvents private constructor(val session: AdSession) {
    var loadedCount = 0
        private set
    var impressionCount = 0
        private set

    fun loaded() {
        loadedCount++
    }

    fun impressionOccurred() {
        impressionCount++
    }

    companion object {
        @JvmStatic
        fun createAdEvents(session: AdSession) = AdEvents(session)
    }
}
