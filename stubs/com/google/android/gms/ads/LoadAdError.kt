// Stands in for Google Mobile Ads' LoadAdError (play-services-ads is not served).
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "LoadAdError(code=$code, message=$message, domain=$domain)"
}
