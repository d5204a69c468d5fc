package r10.one.auth

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.calbetor.ensureSuccess
import auth.support.ServiceStore
import auth.support.mapException
import app.util.decodeFromString

/**
 * CAT Configuration fetched from the server's discovery endpoint.
 *
 * This provides runtime configuration for optional features like
 * batch credential issuance and credential encryption.
 */
@Serializable
public data class CatConfiguration(
    @SerialName("batch_endpoint")
    val batchEndpoint: String?,

    @SerialName("credential_encryption_endpoint")
    val credentialEncryptionEndpoint: String?
) {
    public companion object {
        private const val CACHE_PREFIX = "cat:"

        /**
         * Fetch configuration from the server's discovery endpoint.
         *
         * @param baseUrl The base URL of the CAT server
         * @param httpClient HTTP client for making requests
         * @return CatConfiguration from the server
         * @throws Exception if the request fails or configuration cannot be parsed
         */
        public suspend fun fetch(baseUrl: String, httpClient: HttpClient): CatConfiguration = withContext(Dispatchers.IO) {
            // Any failure in the request, decoding or caching goes through mapException with
            // baseUrl.
            try {
                val request = HttpRequestBuilder()
                // baseUrl is joined verbatim, so a trailing slash yields a double slash in the
                // path.
                request.url("$baseUrl/api/v1/discovery/configuration")
                request.method = HttpMethod.Get

                val call = HttpStatement(request, httpClient)
                val response = call.execute().ensureSuccess()
                val json = response.bodyAsText()

                // Decoding before saving means the cache only receives JSON that parsed; on
                // failure nothing is saved.
                val config = CatConfiguration.serializer().decodeFromString(json)

                // Cache the configuration for synchronous access
                ServiceStore.instance.saveToken(CACHE_PREFIX + baseUrl, json)

                // Returns the object parsed here, not a copy read back from the cache.
                config
            } catch (e: Exception) {
                throw e.mapException(baseUrl)
            }
        }

        /**
         * Load cached configuration for the given base URL.
         *
         * This provides synchronous access to the configuration
         * previously saved by [fetch].
         *
         * @param baseUrl The base URL to load configuration for
         * @return The cached configuration, or null if not cached
         */
        public fun loadCached(baseUrl: String): CatConfiguration? {
            // Every Throwable from loading or decoding becomes null, so a corrupt entry looks the
            // same as a missing one.
            return try {
                ServiceStore.instance.getToken(CACHE_PREFIX + baseUrl)?.let { json ->
                    CatConfiguration.serializer().decodeFromString(json)
                }
            } catch (_: Throwable) {
                null
            }
        }
    }
}
