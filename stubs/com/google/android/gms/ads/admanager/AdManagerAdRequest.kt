// Stands in for Google Ad Manager's AdManagerAdRequest (play-services-ads is not served).
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor() {
    class Builder {
        fun build(): AdManagerAdRequest = AdManagerAdRequest()
    }
}
