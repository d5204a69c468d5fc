/*
 * Bridges the app to PnpManager by getting a push token for the device, registering with that
 * token, and updating per-category notification tags. Results reach callers only through callbacks
 * or are just logged, and nothing is returned.
 */
package app.util3

import pnp.model.PushTypeValue
import pnp.model.PushApiParameters
import app.push.pnp.PushManager.ApiType
import pushcore.PnpManager
import logging.AppLogger
import logging.ErrorLogger

object PushManager {

    var pushEnabled = true

    /**
     * タグを使ってPush設定を行う
     */
    fun updatePnpSettings(
        isCampaign: Boolean,
        isReminder: Boolean,
        isPointNotification: Boolean,
        token: String,
    ) {
        // All three categories are sent on every call, each as ACCEPT when enabled and DENY
        // otherwise.
        val tags = HashMap<String, PushTypeValue>()
        tags["campaign"] = if (isCampaign) PushTypeValue.ACCEPT else PushTypeValue.DENY
        tags["reminder"] = if (isReminder) PushTypeValue.ACCEPT else PushTypeValue.DENY
        tags["pointNotification"] =
            if (isPointNotification) PushTypeValue.ACCEPT else PushTypeValue.DENY
        PnpManager.instance.updateUserTags(
            token, tags,
            { AppLogger.log("applyPNPSettings", "Set deny type successfully.") },
            { e -> ErrorLogger.logError(e) }
        )
    }

    fun registerDevice(
        accountId: String?,
        appName: String?,
        appAuthKey: String?,
        callback: TokenCallback,
    ) {
        val pushManager = PnpManager.instance
        // The API type is set on the shared instance before sendRequest is issued.
        pushManager.setApiType(ApiType.PushManagerAPITypeAPIC)
        // A null token calls neither onToken nor onError, so the caller gets no callback in that
        // case.
        pushManager.sendRequest(
            PushApiParameters(
                accountId,
                appName,
                appAuthKey
            ),
            { token -> token?.let { callback.onToken(it) } },
            { e ->
                ErrorLogger.logError(e)
                callback.onError(e)
            }
        )
    }

    fun registerCarApp(callback: ProcessLifecycleHelper) {
        registerDevice(
            null,
            "YOUR_APP_NAME",
            ";}|q-VkI@/il5*2bz-[fAh}mAnDR]hm}",
            object : TokenCallback {
                // This is the second step, where the token from registerDevice is registered. Only
                // success reaches the caller's callback; a failure here is just logged.
                override fun onToken(token: String) {
                    PnpManager.instance
                        .registerAsync(token, { callback.onRegistered() }, { e -> ErrorLogger.logError(e) })
                }

                override fun onError(e: Exception) {
                    callback.onError(e)
                }
            }
        )
    }
}
