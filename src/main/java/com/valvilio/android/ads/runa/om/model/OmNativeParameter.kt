/*
 * Groups the vendor key, vendor URL, optional parameter and script URL.
 */
package com.valvilio.android.ads.runa.om.model

import java.net.URL

 data class OmNativeParameter (
    val vendorKey: String,
    val vendorUrl: URL,
    val vendorParameter: String?,
    val scriptUrl: URL = URL("https://cdn.example/sdk/js/omsdk-v1-1.4.3.js")
)
