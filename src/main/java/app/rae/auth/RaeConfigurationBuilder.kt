package app.rae.auth

import app.util.parseUri
import jp.co.valvilio.carlifeapp.common.HostSettings

internal class RaeConfigurationBuilder {
    private companion object {
        /**
         * Used only as the fallback audience, never as a fallback base URL.
         */
        val defaultBaseUrl: String = "https://gateway.example"
    }

    /**
     * Every field stays null until its setter is called; build() rejects a missing baseUrl,
     * service or scope with IllegalArgumentException.
     */
    private var baseUrl: String? = null
    private var service: String? = null
    private var scope: Set<String>? = null
    private var audience: String? = null

    /**
     * Build the configuration and return it
     */
    fun build(): RaeConfiguration = RaeConfiguration(
        baseUrl?.let { HostSettings.url("rae-gateway", it) }?.parseUri()
            ?: requireNotNull(null) { "Invalid RAE configuration: either env or baseUrl must be specified" },
        service ?: requireNotNull(null) { "Invalid RAE configuration: service setting is mandatory" },
        scope ?: requireNotNull(null) { "Invalid RAE configuration: scope setting is mandatory" },
        audience ?: defaultBaseUrl,
    )

    /**
     * Base URL for all endpoints.
     */
    fun setBaseUrl(baseUrl: String) {
        // Parsed only in build(), so an unparsable value fails there and not here.
        this.baseUrl = baseUrl
    }

    /**
     * Audience of the requested token; a default one is used when unset.
     */
    fun setAudience(value: String) {
        this.audience = value
    }

    /**
     * The set is kept as given; an empty set is accepted here.
     */
    fun setScope(value: Set<String>) {
        this.scope = value
    }

    /**
     * Your service name
     */
    fun setService(value: String) {
        this.service = value
    }
}
