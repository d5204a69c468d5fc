/*
 * Registers and unregisters this device's FCM token with a PNP push service, keeping the outcome
 * both in preferences and in a cached RegistrationModel. The public calls (registerDeviceWithTags,
 * deregisterDevice, updateUserTags, fetchAccessToken) each hand blocking REST work to
 * PushUtils.runAsync and report the result through callbacks. autoRegister and autoUnregister
 * replay the cached model instead. Every REST call goes through createPnpClient, which picks the
 * rae or apic domain from clientType; clientType is restored from the client_type preference at
 * construction. memberType stays NON_MEMBER until fetchAccessToken sets it, and later apic clients
 * read it.
 */
package app.push.pnp

import android.content.Context
import android.util.Base64
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.PushDeviceTarget
import com.valvilio.tech.mobile.push.model.RegistrationModel
import okhttp3.OkHttpClient
import pnp.auth.AccessTokenApi
import pnp.model.MemberType
import pnp.model.PushApiParameters
import pnp.model.RegisterParameters
import pnp.request.PnpClient
import pnp.model.PushTypeValue
import pushutil.ColorParser
import java.util.concurrent.Future

/**
 * Both domains are kept, and clientType chooses between them for each request. The client id and
 * secret are passed into every PnpClient that is built.
 */
class PnpPushRegistrar(
    context: Context,
    firebaseMessaging: FirebaseMessaging,
    private val pnpClientId: String,
    private var pnpClientSecret: String,
    private var raeDomain: String,
    private var apicDomain: String,
    gcmSenderId: String,
    private val pushDeviceTarget: PushDeviceTarget,
    private val okHttpClient: OkHttpClient
) : PushBase() {

    /**
     * Set only by fetchAccessToken and read by requestAuthHeader. It holds either the caller's raw
     * access token or a Basic header built from a client id and secret.
     */
    private var authorization: String? = null
    /**
     * Plain fields with no synchronization. The register and deregister calls set them to true
     * when work starts and reset them on both success and failure.
     */
    private var registering = false
    private var unregistering = false
    private val context = context
    private val logger = PushLogger(PushManager::class.java.simpleName)
    private var memberType = MemberType.NON_MEMBER
    /**
     * Any value other than "rae" sends requests down the apic branch of createPnpClient.
     */
    private var clientType = "rae"

    /**
     * A missing or blank client_type preference leaves the default "rae" in place.
     */
    init {
        init(context, firebaseMessaging, gcmSenderId, pnpClientId)
        fetchFcmToken()
        if (hasPref("client_type")) {
            getStringPref("client_type")?.let {
                if (it.isNotBlank())
                    clientType = it
            }
        }
        checkDeviceRegistration(pushDeviceTarget)
        logger.debug("Instantiated")
    }

    /**
     * Takes the same arguments as the primary constructor, with FirebaseMessaging moved after
     * gcmSenderId, and forwards them unchanged.
     */
    constructor(
        context: Context,
        pnpClientId: String,
        pnpClientSecret: String,
        raeDomain: String,
        apicDomain: String,
        gcmSenderId: String,
        firebaseInstanceId: FirebaseMessaging,
        pushDeviceTarget: PushDeviceTarget,
        okHttpClient: OkHttpClient
    ) : this(context,
                firebaseInstanceId,
                pnpClientId,
                pnpClientSecret,
                raeDomain,
                apicDomain,
                gcmSenderId,
                pushDeviceTarget,
                okHttpClient)

    /**
     * The comparison goes through maybeHashToken because storeRegistration saves a hashed token
     * rather than the raw one. A null or blank stored value counts as not registered.
     */
    fun isTokenRegistered(): Boolean {
        if (getStringPref("fcm.last_registered_token").isNullOrBlank()) {
            return false
        }
        return getStringPref("fcm.last_registered_token").equals(maybeHashToken(currentFcmToken))
    }

    /** Ready once FCM has handed over a token. */
    fun isReady(): Boolean = currentFcmToken.isNotEmpty()

    /** Registration is wanted while the user lets the app post notifications. */
    fun isOptInRequested(): Boolean = areNotificationsEnabled()

    fun isRegistering(): Boolean {
        return registering
    }

    fun isUnregistering(): Boolean {
        return unregistering
    }

    fun setRegistering(registering: Boolean) {
        this.registering = registering
    }

    /**
     * The choice is persisted so that the next instance's init restores it. It affects only
     * clients built after this call.
     */
    fun setClientType(client: String) {
        clientType = client
        setStringPref("client_type", client)
    }

    fun setUnregistering(unregistering: Boolean) {
        this.unregistering = unregistering
    }

    /**
     * Reads the cache file only while the in-memory model is null, so storeAccessToken clearing
     * the model forces a fresh read. Returns whether a model is now available.
     */
    private fun loadRegistrationFromCache(): Boolean {
        logger.debug("${Thread.currentThread()} : RegisterParamsInCache: $registrationModel")
        if (registrationModel == null) {
            registrationModel = RegistrationCache.readCache(context)
        }
        logger.debug("${Thread.currentThread()} : RegisterParamsInCache: $registrationModel")
        return registrationModel != null
    }

    /**
     * When nothing is cached, this returns without ever invoking the listener. On success it
     * stores the registration and then fetches the push type. That step ends in listener(true,
     * null) even if the push-type request fails.
     */
    fun autoRegister(listener: (Boolean, Exception?) -> Unit) {
        val loaded: Boolean = loadRegistrationFromCache()
        if (loaded) {
            registrationModel?.let { model ->
                logger.debug("${Thread.currentThread()} : Trying to Auto Register...")
                PushUtils.runAsync({
                    val fcmToken = registerCachedModel(model)
                    fcmToken
                }, {
                    storeRegistration(it, model.userIdentifier)
                    fetchPushType(model.accessToken, listener)
                }, { e ->
                    logger.error(e, "Auto register failed.")
                    // Fetch the FCM token again if none is stored.
                    if (getStringPref("fcm.current_token").isNullOrBlank()) fetchFcmToken()
                    listener.invoke(false, e)
                })
            }
        }
    }

    /**
     * onResult is not invoked when nothing is cached. Unlike deregisterDevice, a success here
     * clears the preferences but leaves the cache file and the in-memory model in place.
     */
    fun autoUnregister(onResult: ((Boolean, Exception?) -> Unit)? = null) {
        val loaded: Boolean = loadRegistrationFromCache()
        if (loaded) {
            registrationModel?.let { model ->
                logger.debug("${Thread.currentThread()} : Trying to Auto Unregister...")
                PushUtils.runAsync({
                    unregisterCachedModel(model)
                }, {
                    AnalyticsTracker.trackDeviceEvent("_rem_push_auto_unregister", currentFcmToken, pnpClientId)
                    clearStoredRegistration()
                    onResult?.invoke(true, null)
                    logger.debug("Auto unregister succeed.")
                }, { e ->
                    logger.error(e,"Auto unregister failed.")
                    onResult?.invoke(false, e)
                })
            }
        }
    }

    /**
     * Replaces the model with one built from the current FCM token and client secret, then writes
     * it to disk for later replay by autoRegister.
     */
    private fun cacheRegistration(accessToken: String, userId: String?, options: Map<String, Any>?) {
        logger.debug("${Thread.currentThread()} : cacheRequest() called with: userId = $userId, options = $options ")
        logger.debug("registrationModel = $registrationModel")
        registrationModel = RegistrationModel(accessToken, pnpClientId, pnpClientSecret, userId, currentFcmToken, options)
        logger.debug("registrationModel = $registrationModel")
        registrationModel?.let { RegistrationCache.writeCache(context, it) }
    }

    /**
     * Nulling the model makes the next loadRegistrationFromCache reread the file, which now
     * carries the new access token.
     */
    fun storeAccessToken(accessToken: String) {
        // Reset cached registration model.
        registrationModel = null
        RegistrationCache.updateAccessToken(context, accessToken)
    }

    /**
     * The token is used as the access token, with no user id or options. The registered FCM token
     * that registerDeviceWithTags returns is dropped here.
     */
    override fun registerAsync(token: String, onSuccess: (() -> Unit)?, onFailure: ((Exception) -> Unit)?): Future<*> {
        return registerDeviceWithTags(token, null, null, { onSuccess?.invoke() }, onFailure)
    }

    /**
     * token is the access token, not the FCM token. The success callback receives the current FCM
     * token returned by registerPushToken, which is also the value stored by storeRegistration.
     */
    override fun registerDeviceWithTags(token: String, userId: String?, options: Map<String, Any>?, onSuccess: ((String) -> Unit)?, onFailure: ((Exception) -> Unit)?): Future<*> {
        logger.debug("${Thread.currentThread()} : Registering device at PNP...")
        registering = true

        return PushUtils.runAsync({
            registerWithCache(token, userId, options)
        }, {
            storeRegistration(it, userId)
            logger.debug("${Thread.currentThread()} : Device has registered at PNP.")
            setRegistering(false)
            onSuccess?.invoke(it)
        }, { e ->
            handleError(e, "Failed to register device at PNP.", onFailure)
            setRegistering(false)
            // Fetch the FCM token again if none is stored.
            if (getStringPref("fcm.current_token").isNullOrBlank()) fetchFcmToken()
        })
    }

    /**
     * token is the access token. On success, stored preferences and the in-memory model are
     * cleared, and the same access token is passed back to onSuccess.
     */
    override fun deregisterDevice(token: String, onSuccess: ((String) -> Unit)?, onFailure: ((Exception) -> Unit)?): Future<*> {
        logger.debug("${Thread.currentThread()} : Unregistering device from PNP...")
        unregistering = true

        return PushUtils.runAsync({
            unregisterFromPnp(token)
        }, {
            clearStoredRegistration()
            registrationModel = null
            logger.debug("${Thread.currentThread()} : Unregistered from PNP.")
            setUnregistering(false)
            onSuccess?.invoke(token)
        }, { e ->
            handleError(e, "Failed to unregister from PNP.", onFailure)
            setUnregistering(false)
        })
    }

    /**
     * Sends the deny-type filter through a client built with the user id that was last stored.
     */
    override fun updateUserTags(token: String, pushFilter: Map<String, PushTypeValue>, onSuccess: (() -> Unit)?, onFailure: ((Exception) -> Unit)?): Future<*> {
        return PushUtils.runAsync({
            setDenyTypesRemote(token, pushFilter)
        }, {
            logger.debug("Successfully set deny types.")
            onSuccess?.invoke()
        }, { e ->
            handleError(e, "Failed to set deny types.", onFailure)
        })
    }

    /**
     * A null access token selects NON_MEMBER plus a Basic header from the parameters' client id
     * and secret. Any other value is used as is and selects MEMBER. These fields must be set
     * before the async request reads them.
     */
    fun fetchAccessToken(pushAPIParameters: PushApiParameters, onSuccess: ((String) -> Unit)?, onFailure: ((Exception) -> Unit)?): Future<*> {
        // If accessToken is null, we use non-member client type, otherwise, we use member.
        authorization = pushAPIParameters.accessToken
        if (authorization == null) {
            memberType = MemberType.NON_MEMBER
            authorization = "Basic " + encodeBasicAuth(pushAPIParameters.clientId, pushAPIParameters.clientSecret)
        } else memberType = MemberType.MEMBER

        return PushUtils.runAsync({
            requestAuthHeader()
        }, {
            logger.debug("Successfully fetch access token.")
            onSuccess?.invoke(it)
        }, { e ->
            handleError(e, "Failed to fetch access token.", onFailure)
        })
    }

    /**
     * Every caller passes the current FCM token as deviceId. Only the apic branch forwards
     * memberType; the rae branch builds the client without it.
     */
    private fun createPnpClient(httpClient: OkHttpClient, deviceId: String, accessToken: String, userId: String?): PnpClient {
        return if (clientType == "rae") {
            PnpClient.builder()
                .setHttpClient(httpClient)
                .setDomain(this.raeDomain)
                .setClientId(pnpClientId)
                .setClientSecret(this.pnpClientSecret)
                .setDeviceId(deviceId)
                .setAccessToken(accessToken)
                .setUserId(userId)
                .setClientType("rae")
                .build()
        } else {
            PnpClient.builder()
                .setHttpClient(httpClient)
                .setDomain(this.apicDomain)
                .setClientId(pnpClientId)
                .setClientSecret(this.pnpClientSecret)
                .setDeviceId(deviceId)
                .setAccessToken(accessToken)
                .setUserId(userId)
                .setClientType("apic")
                .setMemberType(memberType)
                .build()
        }
    }

    /**
     * Targets apicDomain whatever the clientType is.
     */
    private fun createTokenRequest(authorization: String?, memberType: MemberType): AccessTokenApi {
        return AccessTokenApi.builder()
            .httpClient(this.okHttpClient)
            .domain(this.apicDomain)
            .authorization(authorization)
            .memberType(memberType)
            .build()
    }

    /**
     * With token "abc", a NON_MEMBER request returns "Bearer abc" and a MEMBER request returns
     * "abc".
     */
    private fun requestAuthHeader(): String {
        val token = createTokenRequest(this.authorization, this.memberType).accessToken()
        // Only non-member tokens get the Bearer prefix.
        return (if (this.memberType != MemberType.MEMBER) "Bearer " else "") + token
    }

    /**
     * The string template renders null as "null", so a missing id and secret become "null:null"
     * before encoding.
     */
    private fun encodeBasicAuth(id: String?, secret: String?): String {
        val idAndSecret = "$id:$secret"
        val enc = ColorParser.toBytes(idAndSecret)
        // Standard alphabet, padded and on one line; for example "ab:cd" encodes as "YWI6Y2Q=".
        return Base64.encodeToString(enc, Base64.NO_WRAP)
    }

    /**
     * The failure callback discards the exception and reports an empty event type instead.
     */
    private fun fetchPushType(accessToken: String, listener: (Boolean, Exception?) -> Unit) {
        PushUtils.runAsync({ requestPushType(accessToken) }, { eventType -> reportAutoRegister(eventType, listener) }, { reportAutoRegister("", listener) })
    }

    /**
     * Reads the "pushtype" field from the client's info response, using the last stored user id.
     */
    private fun requestPushType(accessToken: String): String {
        return createPnpClient(okHttpClient, currentFcmToken, accessToken,
            getStringPref("fcm.last_registered_user_id")).info.toJson().getString("pushtype")
    }

    private fun reportAutoRegister(eventType: String, listener: (Boolean, Exception?) -> Unit) {
        AnalyticsTracker.trackDeviceEvent("_rem_push_auto_register", currentFcmToken, pnpClientId, eventType)
        logger.debug("Auto registered, pushtype sent with event = $eventType")
        listener.invoke(true, null)
    }

    private fun registerCachedModel(model: RegistrationModel) = registerPushToken(model.accessToken, model.userIdentifier, model.options)

    private fun unregisterCachedModel(model: RegistrationModel) = unregisterDevice(model.accessToken)

    /**
     * Writing the cache first lets autoRegister replay this registration later, even if the REST
     * call below fails.
     */
    private fun registerWithCache(accessToken: String, userId: String?, options: Map<String, Any>?): String {
        // Always cache registration before making REST calls.
        cacheRegistration(accessToken, userId, options)
        return registerPushToken(accessToken, userId, options)
    }

    /**
     * Returns the current FCM token whether or not a request was sent, and callers store that
     * token as registered.
     */
    private fun registerPushToken(accessToken: String, userId: String?, options: Map<String, Any>?): String {
        val currentToken: String = currentFcmToken
        val lastToken: String? = getStringPref("fcm.last_registered_token")

        // When optimized requests are on and notifications are blocked, an unchanged registration
        // triggers an asynchronous autoUnregister. Either way the call then fails with an
        // exception, so the caller's failure path runs.
        if (optimizeRegRequests && !areNotificationsEnabled()) {
            when {
                isRegistrationUnchanged(userId, currentToken, lastToken) -> autoUnregister()
            }
            throw IllegalStateException("App Notifications are blocked from Settings.")
        }

        if (isRegistrationUnchanged(userId, currentToken, lastToken)) {
            logger.debug("${Thread.currentThread()} : Device is already registered, so no further action is required")
        } else {

            // The tags JSON combines the options with the stored rp cookie. A previous device id
            // is added only when some token was registered before.
            RegisterParameters.builder().apply {
                tagsJson(pushDeviceTarget.buildSetTagsJson(options, getStringPref("rat.last_registered_rp_cookie")))
                lastToken?.also { previousDeviceId(getPreviousDeviceId(it)) }
            }.build().let {
                createPnpClient(this.okHttpClient, currentToken, accessToken, userId).registerDevice(it)
            }
            logger.debug("Proceed to call register API...")
        }
        return currentToken
    }

    /**
     * The boolean flag is always set to true alongside the hashed token.
     */
    private fun storeRegistration(currentToken: String, userId: String?) {
        setStringPref("fcm.last_registered_token", ColorParser.hash(currentToken))
        setStringPref("fcm.previous_device_id", previousDeviceId(currentToken))
        setBooleanPref("rat.is_hash_enabled", true)
        setStringPref("fcm.last_registered_user_id", userId)
    }

    /**
     * Setting did_unregister_once to "yes" tells resolveLastToken that a null stored token means
     * the device really is unregistered.
     */
    private fun clearStoredRegistration() {
        setStringPref("fcm.last_registered_token", null)
        setStringPref("fcm.last_registered_user_id", null)
        setStringPref("fcm.previous_device_id", null)
        setBooleanPref("rat.is_hash_enabled", true)
        setStringPref("fcm.did_unregister_once", "yes")
    }

    /**
     * Returns null only to satisfy runAsync's result type.
     */
    private fun setDenyTypesRemote(accessToken: String, pushFilter: Map<String, PushTypeValue>): Void? {
        logger.debug("Setting deny types.")
        createPnpClient(okHttpClient, currentFcmToken, accessToken,
            getStringPref("fcm.last_registered_user_id")).updateDenyType(pushFilter)
        return null
    }

    /**
     * The cache file is deleted before the REST call, so it is gone even if the unregistration
     * fails.
     */
    private fun unregisterFromPnp(accessToken: String): Void? {
        RegistrationCache.deleteCacheFile(context)
        return unregisterDevice(accessToken)
    }

    /**
     * The PnpClient is contacted only when the hashed current token matches the resolved last
     * token. That client is built without a user id.
     */
    private fun unregisterDevice(accessToken: String): Void? {
        val token: String = currentFcmToken
        val lastToken = resolveLastToken(getStringPref("fcm.last_registered_token"), token)

        if (maybeHashToken(token) == lastToken) {
            logger.debug("Unregistering FCM token $token")
            createPnpClient(this.okHttpClient, token, accessToken, null).denyType
        } else {
            logger.debug("Not registered")
        }

        return null
    }

    /**
     * On a fresh install, with no stored token and no did_unregister_once, this returns the hash
     * of the current token, so unregisterDevice proceeds. After clearStoredRegistration the flag
     * is "yes", so null is returned and no call is made.
     */
    private fun resolveLastToken(lastToken: String?, currentToken: String): String? {
        return try {
            if (getStringPref("fcm.did_unregister_once") == null && lastToken == null) {
                logger.debug("Current registration state is unknown: forcing un-registration")
                maybeHashToken(currentToken)
            } else {
                lastToken
            }
        } catch (e: ClassCastException) { // the preference may be stored as a boolean
            // Applies the same rule when the flag was stored as a boolean, treating false as never
            // unregistered.
            if (!getBooleanPref("fcm.did_unregister_once") && lastToken == null) {
                logger.debug("Current registration state is unknown: forcing un-registration")
                maybeHashToken(currentToken)
            } else {
                lastToken
            }
        }
    }

    private fun handleError(e: Exception, logMessage: String, onFailure: ((Exception) -> Unit)?) {
        // Firstly, log error
        logger.error(e, logMessage)
        // Secondly, report error to developer.
        PushManager.logHandler?.invoke(PushManager.PushCauseException(logMessage, e))
        // Finally, notify developer to behave failure.
        onFailure?.invoke(e)
    }
}
