package com.valvilio.gap.ads.client.api.service.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext

/**
 *  Optional customized SSLContext and HostnameVerifier for HTTPS connections.
 */
object HttpsConnectionConfig {
    /**
     * Both stay null unless a caller sets them; as a shared object, any value set applies to every
     * later user in the process.
     */
    var sslContext : SSLContext? = null
    var hostnameVerifier: HostnameVerifier? = null
}
