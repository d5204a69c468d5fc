package r10.one.auth

import app.resource.DefaultScope
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import r10.one.auth.internal.ServiceConfigurationDocumentModel

/**
 * Represents the configuration metadata of an OpenID Connect (OIDC) provider.
 *
 * This interface exposes the key OAuth/OpenID endpoints required to initiate
 * authentication, token exchange, and user info retrieval.
 *
 * Implementations of this interface provide access to:
 *  - Authorization endpoint
 *  - Token endpoint
 *  - User info endpoint
 *  - Base URL of the authorization server
 *
 * @see OpenIdConfiguration.fetch
 * @see OpenIdConfiguration.fetchWithClient
 */
interface OpenIdConfiguration {

    /**
     * The endpoint used to start the authentication process.
     */
    val authorizationEndpoint: String

    /**
     * The endpoint used to exchange authorization codes or other credentials
     * for access and refresh tokens.
     */
    val tokenEndpoint: String

    /**
     * The base URL of the OpenID Connect provider.
     */
    val baseUrl: String?

    /**
     * The endpoint used to retrieve user profile information; null when the document names none.
     */
    val userInfoEndpoint: String?

    val issuer: String

    val revocationEndpoint: String

    val supportedScopes: Set<String>?

    val supportedClaims: Set<String>?

    val supportedUILocales: Set<String>?

    /**
     * Companion object providing factory methods for loading
     * OpenID configuration documents.
     *
     * Supports:
     *  - Simple URL-based fetch
     *  - Custom [HttpClient] usage
     */
    companion object {

        /**
         * Fetches and parses the OpenID configuration document
         * of the provider at the specified [url].
         *
         * Uses the default [TrackerLogger.defaultHttpClient].
         *
         * @param url The base URL of the OpenID Connect provider.
         * @return Parsed [OpenIdConfiguration].
         */
        suspend fun fetch(url: String): OpenIdConfiguration {
            return fetchWithClient(url, AuthConfigBuilder.getDefaultHttpClient())
        }

        /**
         * Fetches and parses the OpenID configuration document
         * using a custom [httpClient].
         *
         * Supports caching via [ConfigCache] to avoid unnecessary
         * network requests.
         *
         * Flow:
         * 1. Check cache for a previously stored configuration.
         * 2. If a cached entry has a base URL for which a CAT configuration
         *    is available, attach it, start a background refresh and
         *    return the cached entry.
         * 3. Otherwise, perform full network load.
         *
         * @param url The base URL of the OpenID Connect provider.
         * @param httpClient The HTTP client used for requests.
         * @return Parsed [OpenIdConfiguration].
         */
        suspend fun fetchWithClient(url: String, httpClient: HttpClient): OpenIdConfiguration = withContext(Dispatchers.IO) {
            val source = ConfigSource.OpenID(url, httpClient)

            // Try to load from cache first
            val cachedConfig = source.getCached()

            // The shortcut is taken only when a cached document exists, has a base URL, and that
            // URL parses as a CAT configuration; a null at any step falls through to the full
            // network load.
            val catConfig = cachedConfig?.baseUrl?.let { baseUrl ->
                CatConfiguration.loadCached(baseUrl)
            }

            // The type check is needed because only the document model can hold a CAT
            // configuration; any other cached implementation takes the network path.
            if (catConfig != null && cachedConfig is ServiceConfigurationDocumentModel) {
                // Fast-path: cache + CAT available → no blocking network needed
                cachedConfig.catConfiguration = catConfig
                // Background refresh (non-blocking)
                refreshInBackground(url, httpClient)

                // Return immediately
                return@withContext cachedConfig
            }

            // A failed network load propagates to the caller, unlike failures of the background
            // refresh.
            return@withContext doFetchAndConfigure(url, httpClient)
        }

        /**
         * Performs a full network load to retrieve the OpenID configuration document
         * and then fetches related CAT configuration using the base URL.
         *
         * This method:
         *  - Fetches the OpenID configuration document.
         *  - Uses its `baseUrl` to fetch [CatConfiguration].
         *  - Attaches the CAT configuration if the result is a [ServiceConfigurationDocumentModel].
         *
         * @param url The base URL of the OpenID Connect provider.
         * @param httpClient The HTTP client used for the requests.
         * @return Fully configured [OpenIdConfiguration].
         *
         * @throws Exception If network requests fail or configuration parsing fails.
         */
        private suspend fun doFetchAndConfigure(
            url: String,
            httpClient: HttpClient
        ): OpenIdConfiguration {
            val source = ConfigSource.OpenID(url, httpClient)
            val config = source.load()
            // The base URL from the fetched document is required here; a document without one
            // throws a null pointer exception before any CAT fetch happens.
            val catConfig = CatConfiguration.fetch(config.baseUrl!!, httpClient)

            // Other configuration types are returned without CAT data, and the fetched CAT
            // configuration is simply dropped.
            if (config is ServiceConfigurationDocumentModel) {
                config.catConfiguration = catConfig
            }
            return config
        }

        /**
         * The caller never waits on this refresh; it only rewrites the cache through the load
         * path, so the next call sees the newer document, while the returned cached instance is
         * left unchanged.
         */
        private suspend fun refreshInBackground(url: String, httpClient: HttpClient) {
            // The job runs in the shared application scope, so it outlives the caller's coroutine
            // and is not cancelled with it.
            DefaultScope.scope.launch {
                try {
                    // The result is discarded: the refresh exists to update the cache as a side
                    // effect of the load.
                    doFetchAndConfigure(url, httpClient)
                } catch (_: Throwable) {
                    // failures of the background refresh are ignored
                }
            }
        }
    }

}
