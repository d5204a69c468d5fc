package r10.one.auth

import io.ktor.client.engine.okhttp.OkHttp
import jp.co.valvilio.carlifeapp.common.HostSettings
import android.content.Context
import auth.support.AuthClient
import auth.support.AuthSettings
import auth.support.CacheSettingsBuilder
import io.ktor.client.HttpClient
import net.calbetor.installContentNegotiation
import net.calbetor.installWithRetries
import r10.one.auth.internal.KeystoreMasterKey
import app.util.CredentialStore

/**
 * Builder for configuring authentication client options.
 */
public class AuthConfigBuilder {
    private var serviceUrl: String? = null
    private var serviceConfiguration: OpenIdConfiguration? = null
    private var settings: AuthSettings = CacheSettingsBuilder().build()
    private var httpClient: HttpClient? = null
    private var credentialStore: CredentialStore? = null
    private var timeoutSeconds: Double = 80.0
    /**
     * The client ID for authentication.
     */
    public lateinit var clientId: String

    /**
     * Requires clientId to have been assigned first; reading the lateinit property otherwise
     * throws UninitializedPropertyAccessException. A set serviceUrl wins over
     * serviceConfiguration, and having neither throws IllegalArgumentException.
     */
    internal fun build(context: Context): AuthClient {
        // A service URL that cannot be resolved falls back to the service configuration
        val config = serviceUrl?.let { HostSettings.url("id-sdk", it).fromUrl() }
            ?: serviceConfiguration?.wrap()
            ?: throw IllegalArgumentException("Either env, serviceUrl or serviceConfiguration must be set")
        // When no httpClient was supplied, the shared default client is used, and when no
        // credentialStore was supplied, KeystoreMasterKey is used.
        return AuthSessionManager(
            context = context,
            clientId = clientId,
            clockSkew = timeoutSeconds,
            serviceConfigurationProvider = config,
            securityPolicy = settings,
            httpClient = httpClient ?: getDefaultHttpClient(),
            keyStore = credentialStore ?: KeystoreMasterKey,
        )
    }

    public companion object {
        /**
         * Lazily created default HTTP client with content negotiation and two retries.
         */
        private val httpClientLazy: Lazy<HttpClient> = lazy {
            // Built once, on the first call to getDefaultHttpClient, and then shared by every Auth
            // built without its own client.
            HttpClient(OkHttp) {
                // Install content negotiation
                installContentNegotiation()
                // Add retry logic with 2 retries
                installWithRetries(maxRetries = 2)
            }
        }

        /**
         * The default shared HTTP client for Auth with standard configuration.
         */
        public fun getDefaultHttpClient(): HttpClient {
            return httpClientLazy.value
        }
    }

    /**
     * Configures the cache settings.
     */
    public fun configure(block: (CacheSettingsBuilder) -> Unit) {
        // Each call starts from a fresh builder, so settings from an earlier configure call are
        // replaced, not merged.
        val builder = CacheSettingsBuilder()
        block(builder)
        settings = builder.build()
    }

    /**
     * Sets the URL of the authentication server.
     *
     * You cannot set both [serviceUrl] and [serviceConfiguration].
     *
     * @throws IllegalArgumentException if attempting to set both [serviceUrl] and [serviceConfiguration].
     */
    public fun setServiceUrl(value: String?) {
        // Passing null is always allowed, so a URL can be cleared even while a
        // serviceConfiguration is set.
        require(!(value != null && serviceConfiguration != null)) {
            "Cannot set both serviceUrl and serviceConfiguration"
        }
        this.serviceUrl = value
    }
}
