/*
 * Wraps a service name in RaCookieConfiguration; service must be set first.
 */
package auth.support

import r10.one.auth.RaCookieConfiguration

class CookieConfigBuilder {
    lateinit var service: String

    fun toCookieConfiguration() = RaCookieConfiguration(service)
}
