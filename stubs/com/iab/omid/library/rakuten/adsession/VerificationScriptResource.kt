// Stands in for the IAB Open Measurement SDK verification script resource (not served).
package com.iab.omid.library.rakuten.adsession

import java.net.URL

class VerificationScriptResource private constructor(
    val vendorKey: String?,
    val resourceUrl: URL,
    val verificationParameters: String?
) {
    companion object {
        /**
         * Accepts a null or empty vendor key and parameters, which OMID rejects.
         */
        @JvmStatic
        fun createVerificationScriptResourceWithParameters(vendorKey: String?, resourceUrl: URL, verificationParameters: String?) =
            VerificationScriptResource(vendorKey, resourceUrl, verificationParameters)
    }
}
