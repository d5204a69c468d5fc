package r10.one.auth

import app.util.decodeFromString
import auth.support.ServiceStore
import auth.support.mapException
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.calbetor.ensureSuccess
import r10.one.auth.internal.ServiceConfigurationDocumentModel

/**
 * Represents the source from which OpenID Connect configuration
 * can be obtained.
 *
 * A [ConfigSource] can either:
 * - Load configuration from a remote URL
 * - Wrap an already existing [OpenIdConfiguration] instance
 * - Wrap a base URL whose configuration is fetched on demand
 *
 * @see OpenIdConfiguration
 * @see OpenID
 */
sealed class ConfigSource {

    /**
     * Loads the OpenID Connect configuration.
     *
     * Implementations may fetch configuration from a remote endpoint
     * or return a pre-instantiated configuration.
     *
     * @return The resolved [OpenIdConfiguration].
     */
    abstract suspend fun load(): OpenIdConfiguration

    /**
     * A configuration source that retrieves the OpenID configuration
     * from a standard `.well-known/openid-configuration` endpoint.
     *
     * The configuration document is retrieved using an OpenID provider URL
     * and decoded into [ServiceConfigurationDocumentModel].
     *
     * This implementation:
     *  - Performs a GET request to `{baseUrl}/.well-known/openid-configuration`
     *  - Parses the configuration and stores the raw document in [ConfigCache]
     *  - Returns it as an [OpenIdConfiguration]
     *
     * @property baseUrl The base URL of the OpenID Connect provider.
     *                   The ".well-known/openid-configuration" path will be appended automatically.
     * @property httpClient The HTTP client used to perform the request.
     */
    data class OpenID(
        val baseUrl: String,
        val httpClient: HttpClient,
    ) : ConfigSource() {

        override suspend fun load(): OpenIdConfiguration {
            return withContext(Dispatchers.IO) {
                // The provider URL is used exactly as given, so one with a trailing slash yields a
                // double slash before the well-known path.
                val url = "$baseUrl/.well-known/openid-configuration"
                try {
                    var response = httpClient.get(url)
                    // A non-success status is turned into an error here, so an error body is never
                    // decoded or cached.
                    response = response.ensureSuccess()
                    val serialized = response.bodyAsText()
                    // Decoding comes before caching, so a document that fails to parse is never
                    // stored and cannot poison later cache reads.
                    val configuration = decode(serialized)
                    // The cache key is the provider URL passed in, not the document's own base
                    // URL, matching the key that getCached reads.
                    ServiceStore.instance.saveToken(baseUrl, serialized)
                    return@withContext configuration
                } catch (e: Exception) {
                    // Every failure, whether network, status or decode, is rethrown in the mapped
                    // form tagged with the provider URL.
                    throw e.mapException(baseUrl)
                }
            }
        }

        /**
         * Attempts to retrieve a cached configuration
         * associated with the current [baseUrl].
         *
         * If a cached value exists and can be decoded successfully,
         * the decoded [OpenIdConfiguration] is returned.
         *
         * Any error results in `null` being returned.
         */
        fun getCached(): OpenIdConfiguration? {
            return try {
                // A missing entry and an entry that no longer decodes both give null, so callers
                // treat stale or corrupt cache data as a cache miss.
                ServiceStore.instance.getToken(baseUrl)?.let { decode(it) }
            } catch (_: Throwable) {
                // Throwable is caught, not just Exception, so even errors from the cache itself
                // never escape this lookup.
                null
            }
        }

        /**
         * Decodes a serialized OpenID configuration string
         * into a [ServiceConfigurationDocumentModel] instance.
         *
         * Uses the generated serializer of [ServiceConfigurationDocumentModel].
         */
        private fun decode(serialized: String): ServiceConfigurationDocumentModel {
            return ServiceConfigurationDocumentModel.serializer().decodeFromString(serialized)
        }
    }

    /**
     * A configuration source that wraps an already available [OpenIdConfiguration] instance.
     *
     * Useful when configuration has been pre-fetched or is injected directly.
     *
     * @property configuration The wrapped OpenID configuration.
     */
    data class Wrapped(
        val configuration: OpenIdConfiguration
    ) : ConfigSource() {
        override suspend fun load(): OpenIdConfiguration {
            // The same instance is returned on every call; nothing is fetched or copied.
            return configuration
        }
    }

    /**
     * A configuration source that loads the configuration of the provider
     * at [baseUrl] via [OpenIdConfiguration.fetch].
     *
     * @property baseUrl The base URL of the OpenID Connect provider.
     */
    data class WrappedFromUrl(
        val baseUrl: String
    ) : ConfigSource() {
        override suspend fun load(): OpenIdConfiguration {
            // Each call goes through the default client and the cache path, so repeated loads may
            // return a cached document while a refresh runs.
            return OpenIdConfiguration.fetch(baseUrl)
        }
    }
}
