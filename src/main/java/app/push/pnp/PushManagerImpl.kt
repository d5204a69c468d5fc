/*
 * Wraps a PnpPushRegistrar behind the PushManager API and forwards registration, deregistration,
 * tag updates and token requests to it. It adds one layer of its own: when a call fails with an
 * invalid-access-token error, handleFailure requests a fresh token using the parameters saved by
 * the last sendRequest, then repeats the same call with that token. The secondary constructor
 * builds its own FirebaseMessaging, default device target and OkHttp client, while the primary one
 * takes them ready-made. reset reads the registrar's ready, requested and in-progress flags and
 * starts an automatic opt-in or opt-out, and each of these repeats itself after storing a
 * refreshed token. Token retries work only after sendRequest has been called, because
 * tokenParameters starts as null.
 */
package app.push.pnp

import android.content.Context
import pnp.model.PushApiParameters
import pnp.model.PushTypeValue
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.PushDeviceTarget
import okhttp3.OkHttpClient
import app.push.pnp.PushManager.ApiType
import java.util.concurrent.Future

/**
 * The constructor parameters are used only in init to build the registrar, so none of them is kept
 * as a field.
 */
internal class PushManagerImpl constructor(
    context: Context,
    pnpClientId: String,
    pnpClientSecret: String,
    raeDomain: String,
    gcmSenderId: String,
    apicDomain: String,
    firebaseMessaging: FirebaseMessaging,
    pushDeviceTarget: PushDeviceTarget,
    okHttpClient: OkHttpClient
) : PushManager() {

    private val logger: PushLogger = PushLogger(PushManager::class.java.simpleName)
    private val apiClient: PnpPushRegistrar
    /**
     * Starts as RAE in init and changes only through setApiType.
     */
    private var apiType: ApiType
    // The last token request, asked again for a new token when a call meets an invalid one.
    private var tokenParameters: PushApiParameters? = null

    companion object {
        /**
         * Name for the separate FirebaseApp created when the host already has one; other code can
         * read it, but only this class can set it.
         */
        var firebaseAppName = "RAKUTEN_PUSH_SDK"
            private set

        /**
         * Builds the messaging instance the registrar uses, tied to the given sender id.
         */
        private fun createMessaging(context: Context, gcmSenderId: String): FirebaseMessaging {

            val messagingOptions = FirebaseOptions.Builder()
                .setGcmSenderId(gcmSenderId)

            val firebaseApp: FirebaseApp =
                if (FirebaseApp.getApps(context).isEmpty()) {
                    messagingOptions
                        .setApplicationId(context.packageName).setApiKey("none")

                    FirebaseApp.initializeApp(context, messagingOptions.build())
                } else {

                    // Application id, project id and api key are copied from the first registered
                    // app, so the new app shares its project while keeping the caller's sender id.
                    val options = FirebaseApp.getApps(context)[0].options

                    messagingOptions
                        .setApplicationId(options.applicationId)
                        .setProjectId(options.projectId)
                        .setApiKey(options.apiKey)
                    // An app already exists, so a separately named one is created from its options
                    FirebaseApp.initializeApp(context, messagingOptions.build(), firebaseAppName)
                }

            // Falls back to the default FirebaseMessaging instance if the app returns none.
            return firebaseApp.get(FirebaseMessaging::class.java)
                ?: FirebaseMessaging.getInstance()
        }
    }

    /**
     * A null target becomes a default PushDeviceTarget, and each manager built this way gets its
     * own new OkHttp client.
     */
    internal constructor(
        context: Context,
        pnpClientId: String,
        pnpClientSecret: String,
        raeDomain: String,
        gcmSenderId: String,
        apicDomain: String,
        target: PushDeviceTarget?
    ) : this(
        context = context,
        pnpClientId = pnpClientId,
        pnpClientSecret = pnpClientSecret,
        raeDomain = raeDomain,
        gcmSenderId = gcmSenderId,
        apicDomain = apicDomain,
        firebaseMessaging = createMessaging(context, gcmSenderId),
        pushDeviceTarget = target ?: PushDeviceTarget(),
        okHttpClient = OkHttpClient.Builder().build()
    )

    init {

        this.apiClient = PnpPushRegistrar(
            context = context,
            pnpClientId = pnpClientId,
            pnpClientSecret = pnpClientSecret,
            raeDomain = raeDomain,
            apicDomain = apicDomain,
            gcmSenderId = gcmSenderId,
            firebaseMessaging = firebaseMessaging,
            pushDeviceTarget = pushDeviceTarget,
            okHttpClient = okHttpClient
        )

        // Within this class only setApiType calls setClientType, so the registrar is not told
        // about this starting value here.
        this.apiType = ApiType.PushManagerAPITypeRAE
    }

    // Passes the error on, unless it is an "access token" / "invalid_token" error, which asks for a
    // new token and hands it to onRetry
    private fun handleFailure(
        e: Exception,
        onRetry: ((String?) -> Unit)?,
        failure: ((Exception) -> Unit)?
    ) {
        // A failure with no message has nothing to retry on, so it is passed on like any other.
        val m = e.message.orEmpty()
        // For example, "access token expired, invalid_token" splits into two fields: the first
        // contains "access token" and the second contains "invalid_token", so the retry branch
        // runs.
        val values = m.split(",").toTypedArray()
        // Only a message whose first comma field holds "access token" and second holds
        // "invalid_token" is retried; a message with no comma is passed on. The new token comes
        // from the last token request, and without one the error is passed on too.
        if (!values[0].contains("access token")
            || values.getOrNull(1)?.contains("invalid_token") != true
        ) {
            failure?.invoke(e)
        } else {
            // onRetry is passed as the token callback, so the repeated call gets the new token; if
            // the token request itself fails, the error goes to the caller's failure callback
            // rather than back through handleFailure.
            tokenParameters?.let { apiClient.fetchAccessToken(it, onRetry, failure) } ?: failure?.invoke(e)
        }
    }

    override fun setApiType(apiType: ApiType) {
        this.apiType = apiType
        // The when covers every ApiType, so adding a new enum value will not compile until it is
        // mapped to a client-type string here.
        val type = when (apiType) {
            ApiType.PushManagerAPITypeAPIC -> "apic"
            ApiType.PushManagerAPITypeRAE -> "rae"
        }
        apiClient.setClientType(type)
    }


    override fun registerAsync(
        token: String,
        success: (() -> Unit)?,
        failure: ((Exception) -> Unit)?
    ): Future<*> {

        logger.debug("Un-registering for push notifications")

        // Only a non-null error is handled; a retry repeats the whole registerAsync call with the
        // new token, and a null refreshed token ends the chain without calling success or failure.
        return apiClient.registerAsync(
            token,
            success,
            { error ->
                if (error != null) {
                    handleFailure(error, onRetry = { newToken ->
                        if (newToken != null) {
                            registerAsync(newToken, success, failure)
                        }
                    }, failure = failure)
                }
            })
    }

    override fun sendRequest(
        pushAPIParameters: PushApiParameters,
        success: ((String) -> Unit)?,
        failure: ((Exception) -> Unit)?
    ): Future<*> {
        // Saved before the request so later invalid-token failures can repeat it; each call
        // replaces the previous parameters.
        tokenParameters = pushAPIParameters
        return apiClient.fetchAccessToken(pushAPIParameters, success, failure)
    }

    /**
     * Passes null as failure to handleFailure, so errors that are not token errors end here
     * without a callback, and a false result with no error is only dropped.
     */
    private fun syncOptIn() {
        // A new token from the retry is stored before re-running so the repeat uses it.
        apiClient.autoRegister { registered, error ->

            when (registered) {
                true -> logger.debug("${Thread.currentThread()} : syncOptInOptOut : Auto Registered")
                else ->
                    error?.also { e ->
                        handleFailure(e, { newToken ->
                            if (newToken != null) {
                                apiClient.storeAccessToken(newToken)
                                logger.warn(e, "Retrying Auto register ...")
                                syncOptIn()
                            }
                        }, null)
                    }
            }
        }
    }

    private fun syncOptOut() {
        // Works like syncOptIn but for unregistration: a retry stores the refreshed token and then
        // calls syncOptOut again.
        apiClient.autoUnregister { deregister, error ->
            when (deregister) {
                true -> logger.debug("${Thread.currentThread()} : syncOptInOptOut : Auto Unregistered")
                else ->
                    error?.also { e ->
                        handleFailure(e, { newToken ->
                            if (newToken != null) {
                                apiClient.storeAccessToken(newToken)
                                logger.warn(e, "Retrying Auto unregister ...")
                                syncOptOut()
                            }
                        }, null)
                    }
            }
        }
    }

    override fun reset() {
        // Does nothing until the registrar reports it is ready.
        when (apiClient.isReady()) {
            true -> {
                logger.debug("${Thread.currentThread()} : syncOptInOptOut() called...")

                // If opt-in is requested and the device is neither registered nor registering,
                // auto-registration starts; otherwise a registered device with no unregistration
                // in flight is unregistered. For example, requested false, registered true and
                // unregistering false leads to syncOptOut.
                if (apiClient.isOptInRequested()) {
                    if (!apiClient.isRegistering() && !isOptedIn()) {
                        syncOptIn()
                    }
                } else if (!apiClient.isUnregistering() && isOptedIn()) {
                    syncOptOut()
                }
            }
            false -> {}
        }
    }

    /**
     * Opt-in state comes from whether the registrar holds a registered token.
     */
    fun isOptedIn(): Boolean {
        return apiClient.isTokenRegistered()
    }

    override fun registerDeviceWithTags(
        token: String,
        firebaseAuthToken: String?,
        extraTags: Map<String, Any>?,
        success: ((String) -> Unit)?,
        failure: ((Exception) -> Unit)?
    ): Future<*> {

        logger.debug("Registering for push notifications")

        return apiClient.registerDeviceWithTags(
            token,
            firebaseAuthToken,
            extraTags,
            success,
            { error: Exception? ->
                if (error != null) {
                    handleFailure(error, onRetry = { newToken ->
                        if (newToken != null) {
                            // The retry keeps the Firebase auth token, extra tags and callbacks,
                            // and replaces only the push token.
                            registerDeviceWithTags(
                                newToken,
                                firebaseAuthToken,
                                extraTags,
                                success,
                                failure
                            )
                        }
                    }, failure = failure)
                }
            }
        )
    }

    override fun deregisterDevice(
        token: String,
        success: ((String) -> Unit)?,
        failure: ((Exception) -> Unit)?
    ): Future<*> {
        // The error goes to handleFailure with no null check, which the compiler accepts only
        // because this callback's parameter is a non-null Exception.
        return apiClient.deregisterDevice(token, success, { error ->
            handleFailure(error, onRetry = { newToken ->
                if (newToken != null) {
                    deregisterDevice(newToken, success, failure)
                }
            }, failure = failure)
        })
    }


    override fun updateUserTags(
        token: String,
        pushFilter: Map<String, PushTypeValue>,
        success: (() -> Unit)?,
        failure: ((Exception) -> Unit)?
    ): Future<*> {

        // The trailing lambda is the failure callback, and a retry reuses the same pushFilter map
        // and callbacks.
        return apiClient.updateUserTags(token, pushFilter, success) { error ->

            if (error != null) {
                handleFailure(error, onRetry = {
                    if (it != null) {
                        updateUserTags(it, pushFilter, success, failure)
                    }
                }, failure = failure)
            }
        }
    }
}
