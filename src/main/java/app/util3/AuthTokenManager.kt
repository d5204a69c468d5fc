/*
 * Keeps one shared instance. initClient must run before getAuthClient or client is used, and
 * setSession updates the session and its ID token together. Callers set the access and refresh
 * tokens directly.
 */
package app.util3

import android.content.Context
import auth.support.AuthClient
import auth.support.Session
import auth.support.createConfig
import r10.one.auth.Token
import r10.one.auth.idtoken.IDToken

/**
 * Holds the app's ID SDK client and what the last session sync produced: the session, its ID
 * token, the RAE access token and the exchange token of the catalogue gateway.
 */
class AuthTokenManager private constructor() {

    lateinit var client: AuthClient
        private set

    var exchangeConfig: Session? = null
    var idToken: IDToken? = null
    var accessToken: Token? = null
    var refreshToken: Token? = null

    /** Builds the client once; later calls keep it. */
    @Synchronized
    fun initClient(context: Context) {
        // Repeat calls, even from other threads thanks to @Synchronized, keep the first client.
        if (::client.isInitialized) return
        // applicationContext is passed so the client does not hold on to an activity.
        client = createConfig(context.applicationContext) {
            clientId = CLIENT_ID
            setServiceUrl(SERVICE_URL)
        }
    }

    /**
     * Before initClient this throws UninitializedPropertyAccessException.
     */
    fun getAuthClient(): AuthClient = client

    fun setSession(session: Session) {
        exchangeConfig = session
        idToken = session.idToken
    }

    companion object {
        private const val CLIENT_ID = "carlife-android"
        private const val SERVICE_URL = "https://id.example"

        @JvmStatic
        val instance = AuthTokenManager()

        /**
         * Null until setSession has run.
         */
        fun currentSession(): Session? = instance.exchangeConfig

        fun getAccessToken(): Token? = instance.accessToken
    }
}
