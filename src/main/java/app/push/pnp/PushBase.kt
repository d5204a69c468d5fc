/*
 * Keeps push-registration state in a private SharedPreferences file and gives subclasses helpers
 * for deciding whether the device must register again. init must run before anything else, because
 * it fills the lateinit context, preferences and FirebaseMessaging fields that the pref helpers
 * and fetchFcmToken read. fetchFcmToken stores the Firebase token under "fcm.current_token", and
 * currentFcmToken reads it back from there. isRegistrationUnchanged compares the stored user id
 * and token with the current ones, hashing the current token when "rat.is_hash_enabled" is set.
 * checkDeviceRegistration waits for a cookie from the device target, then deregisters when the
 * registration is unchanged but no cookie arrived.
 */
package app.push.pnp

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.PushDeviceTarget
import com.valvilio.tech.mobile.push.model.RegistrationModel
import androidx.core.app.NotificationManagerCompat
import pnp.model.PushTypeValue
import pushutil.ColorParser
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Future

abstract class PushBase {
    private lateinit var pnpCache: SharedPreferences
    private lateinit var context: Context
    private lateinit var gcmSenderId: String
    private lateinit var firebaseMessaging: FirebaseMessaging
    private var clientId: String? = null

    var registrationModel: RegistrationModel? = null

    /**
     * The tag is PushManager's simple name, not this class's.
     */
    private val log = PushLogger(PushManager::class.java.simpleName)

    /**
     * Defaults to true; init replaces it with the stored "is_optimize_reg_requests" value only
     * when that key exists.
     */
    var optimizeRegRequests = true
        private set
    /**
     * Stops fetchFcmToken from starting a second token request while one is running. The
     * completion listener clears it whether the request succeeded or failed.
     */
    private var registrationInProgress = false

    fun isRegistrationUnchanged(
        userId: String?,
        currentFcmToken: String,
        previousToken: String?
    ): Boolean {
        // Both parts must hold. TextUtils.equals treats two nulls as equal, so a null userId
        // matches when no user id was stored. The stored token is compared with the current token
        // after maybeHashToken, so both must be in the same form: both hashed or both raw.
        return TextUtils.equals(userId, getStringPref("fcm.last_registered_user_id"))
                && TextUtils.equals(previousToken, maybeHashToken(currentFcmToken))
    }

    internal fun getBooleanPref(key: String) = pnpCache.getBoolean(key, false)

    internal fun getStringPref(key: String) = pnpCache.getString(key, null)

    internal fun setStringPref(key: String, value: String?) {
        // A null value removes the key, as SharedPreferences.Editor.putString does. apply updates
        // memory at once and writes to disk later.
        pnpCache.edit()?.putString(key, value)?.apply()
    }

    internal fun setBooleanPref(key: String, value: Boolean) {
        pnpCache.edit().putBoolean(key, value).apply()
    }

    internal fun hasPref(key: String) = pnpCache.contains(key)

    /**
     * False when the user has turned off notifications for this app.
     */
    internal fun areNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun maybeHashToken(token: String): String {
        return if (getBooleanPref("rat.is_hash_enabled")) {
            ColorParser.hash(token)
        } else {
            token
        }
    }

    /**
     * Empty string until fetchFcmToken has stored a token.
     */
    val currentFcmToken: String get() = getStringPref("fcm.current_token") ?: ""

    /**
     * With hashing on, the stored value is returned and the argument is ignored. Otherwise the id
     * is derived from clientId and the given token.
     */
    fun getPreviousDeviceId(registeredFcmToken: String): String? {
        return if (getBooleanPref("rat.is_hash_enabled")) {
            getStringPref("fcm.previous_device_id")
        } else {
            previousDeviceId(registeredFcmToken)
        }
    }

    internal abstract fun registerAsync(
        token: String,
        onSuccess: (() -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): Future<*>

    internal abstract fun updateUserTags(
        userId: String,
        tags: Map<String, PushTypeValue>,
        onSuccess: (() -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): Future<*>

    internal abstract fun registerDeviceWithTags(
        fcmToken: String,
        userId: String?,
        tags: Map<String, Any>?,
        onSuccess: ((String) -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): Future<*>

    internal abstract fun deregisterDevice(
        fcmToken: String,
        onSuccess: ((String) -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): Future<*>

    // Digest of "<clientId>@android:<token>", encoded as URL-safe Base64 without wrapping or padding
    fun previousDeviceId(registeredFcmToken: String, algo: String = "SHA-256"): String? {
        // Returns null only when the digest algorithm is not available.
        return try {
            with(MessageDigest.getInstance(algo)) {
                // The flag constants are separate bits, so adding them gives the same result as
                // OR-ing them.
                Base64.encodeToString(
                    digest(ColorParser.toBytes(clientId + "@android:" + registeredFcmToken)),
                    Base64.URL_SAFE + Base64.NO_WRAP + Base64.NO_PADDING
                )
            }
        } catch (nsa: NoSuchAlgorithmException) {
            null
        }
    }

    fun init(
        ctx: Context,
        firebaseMessaging: FirebaseMessaging,
        gcmSenderId: String,
        clienId: String
    ) {
        this.context = ctx
        // Preferences file named "<packageName>.push", private to this app.
        this.pnpCache = ctx.getSharedPreferences(ctx.packageName + ".push", Context.MODE_PRIVATE)
        this.gcmSenderId = gcmSenderId
        this.firebaseMessaging = firebaseMessaging
        this.clientId = clienId

        // get user pref, if it's been used previously
        // otherwise, it defaults to class field
        if(hasPref("is_optimize_reg_requests")) {
            optimizeRegRequests = getBooleanPref("is_optimize_reg_requests")
        }
    }

    fun fetchFcmToken() {
        if (registrationInProgress) {
            return
        }
        registrationInProgress = true
        // Only a successful result is stored. A failed request leaves the previous
        // "fcm.current_token" as it was.
        firebaseMessaging.token.addOnSuccessListener { token ->
            setStringPref("fcm.current_token", token)
        }.addOnCompleteListener { task ->
            registrationInProgress = false
        }
    }

    fun checkDeviceRegistration(pushDeviceTarget: PushDeviceTarget) {
        // The listener is set before scheduleRpCookieFetch so that it is in place when the fetch
        // completes.
        pushDeviceTarget.setRpCookieFetchListener(object : PushDeviceTarget.RpCookieFetchListener {
            override fun onFetchComplete(cookie: String?) {
                PushUtils.submit({
                    val fcmToken = currentFcmToken
                    // Stored before the check even when null, and a null cookie removes the saved
                    // one.
                    setStringPref("rat.last_registered_rp_cookie", cookie)
                    val userId = getStringPref("fcm.last_registered_user_id")
                    val previousToken = getStringPref("fcm.last_registered_token")
                    // registration unchanged but no RP cookie available: deregister the device
                    if (isRegistrationUnchanged(userId, fcmToken, previousToken) &&
                        cookie == null
                    ) {
                        // No callbacks and an ignored Future: the result of the deregistration is
                        // not reported here.
                        deregisterDevice(fcmToken, null, null)
                    }
                }, {
                    log.debug("Successfully checked device registration")
                }, {
                    log.error(it, "Error while checking registration")
                })
            }
        })
        pushDeviceTarget.scheduleRpCookieFetch()
    }
}
