/*
 * Holds a process-wide SSL context and hostname verifier; both are null until something assigns
 * them.
 */
package com.valvilio.android.ads.core.api.service.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext

/**
 * @Description Config for Https Connection
 *
 */
object HttpsConnectionConfig {
    var sslContext: SSLContext? = null
    var hostnameVerifier: HostnameVerifier? = null
}
