/*
 * Push setup runs in order: fetchToken stores the server's token here, register sends it together
 * with the three saved push preferences, and unregister removes the device and clears the token.
 * In register and unregister, every failure goes only to ErrorLogger, whether it is thrown or
 * reported to an SDK error callback.
 */
package app.helper

import android.content.Context
import app.util3.PushManager
import app.util3.TokenCallback
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import logging.ErrorLogger
import pushcore.PnpManager

/**
 * Keeps the token the push server issued to this device, registers the device with it and hands
 * the user's push settings to the server as tags.
 */
object PushTokenHelper {

    /**
     * Written by the fetch callback and read by register and unregister, possibly on other
     * threads; volatile makes each write visible to them.
     */
    @Volatile
    var token: String? = null

    fun register(context: Context) {
        val token = token ?: return
        runCatching {
            PnpManager.instance.registerAsync(token, {
                // A preference never saved counts as true, so each push type starts switched on.
                PushManager.updatePnpSettings(
                    GalderaSharedPreferences.CAMPAIGN_PUSH_RECEIVABLE.getAsBoolean(context, true),
                    GalderaSharedPreferences.DRIVING_REMINDER_PUSH_RECEIVABLE.getAsBoolean(context, true),
                    GalderaSharedPreferences.POINT_PUSH_RECEIVABLE.getAsBoolean(context, true),
                    token,
                )
            }, { ErrorLogger.logError(it) })
        }.onFailure { ErrorLogger.logError(it) }
    }

    fun unregister(context: Context) {
        // The return inside the argument leaves unregister itself because runCatching is inline,
        // so without a token nothing is sent.
        runCatching {
            // As in register, the SDK takes the push server's token; it reads the device's FCM token
            // from its own store.
            PnpManager.instance.deregisterDevice(token ?: return, { token = null }, { ErrorLogger.logError(it) })
        }.onFailure { ErrorLogger.logError(it) }
    }
}

/** Asks the push server for this device's token and keeps it in [PushTokenHelper]. */
fun PushManager.fetchToken(callback: PushRegistrationCallback) {
    // A Throwable that is not an Exception is wrapped, so the callback still gets an Exception.
    runCatching {
        registerDevice(null, "YOUR_APP_NAME", ";}|q-VkI@/il5*2bz-[fAh}mAnDR]hm}", object : TokenCallback {
            override fun onToken(token: String) {
                PushTokenHelper.token = token
                callback.onSuccess()
            }

            override fun onError(e: Exception) {
                callback.onFailure(e)
            }
        })
    }.onFailure { callback.onFailure(it as? Exception ?: Exception(it)) }
}
