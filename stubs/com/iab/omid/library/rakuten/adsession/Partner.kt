// Stands in for the IAB Open Measurement SDK partner (not served).
package com.iab.omid.library.rakuten.adsession

class Partner private constructor(val name: String, val version: String) {
    companion object {
        /**
         * Accepts empty strings, which OMID rejects.
         */
        @JvmStatic
        fun createPartner(name: String, version: String): Partner = Partner(name, version)
    }
}
