/*
 * Starts the push SDK when the app starts, using a content provider only for its onCreate hook.
 * onCreate reads client id, client secret, sender id, two domain values and a debug flag from
 * manifest meta-data. It then sets up PushManager's factory and registers lifecycle callbacks.
 * Missing credentials or a missing sender id throw IllegalStateException, so startup fails instead
 * of running without push. The query, insert, update, delete and getType overrides hold no data
 * and return null or 0.
 */
package com.valvilio.tech.mobile.push

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.push.pnp.LifecycleRegistrar
import app.push.pnp.PushManager
import app.push.pnp.PushUtils
import jp.co.valvilio.carlifeapp.common.HostSettings

/**
 * The optional mockTarget is forwarded unchanged to PushManager.factory.initialize. It is null
 * when the system creates the provider through the no-argument path.
 */
internal class PushInitContentProvider(private val mockTarget: PushDeviceTarget? = null) : ContentProvider() {

    /**
     * The context being null here is treated as fatal, because every meta-data lookup needs it.
     */
    override fun onCreate(): Boolean {
        // Try to get the application context
        val application = context ?: throw IllegalStateException(
            "No application context found. PNP credentials cannot be retrieved!"
        )

        // Try to get manifest PNP keys and initialize
        initSdk(application)

        return false
    }

    private fun initSdk(app: Context) {
        // The sender id is read first but checked only after the client credentials.
        val gcmSenderId: String? = PushUtils.getStringMetaData(
            app,
            "com.valvilio.tech.mobile.push.GcmSenderId"
        )

        // Try to retrieve the PNP keys and domains
        val clientId: String? = PushUtils.getStringMetaData(
            app,
            "com.valvilio.tech.mobile.push.PnpClientId"
        )

        val clientSecret: String? = PushUtils.getStringMetaData(
            app,
            "com.valvilio.tech.mobile.push.PnpClientSecret"
        )

        val raeDomain: String? = PushUtils.getStringMetaData(
            app,
            "com.valvilio.tech.mobile.push.RaeDomain"
        )

        // A missing or empty RaeDomain falls back to the built-in default. The "pnp.rae" key and
        // that domain are then passed to HostSettings.url to get the signing URL.
        val raeServerSigningUrl = HostSettings.url("pnp.rae",
            if (raeDomain == null || raeDomain.isEmpty()) "https://app.example" else raeDomain)

        val apicDomain: String? = PushUtils.getStringMetaData(
            app,
            "com.valvilio.tech.mobile.push.ApicDomain"
        )

        // The same fallback applies here. An absent or empty ApicDomain uses the built-in gateway
        // default under the "pnp.apic" key.
        val apicServerUrl = HostSettings.url("pnp.apic",
            if (apicDomain == null || apicDomain.isEmpty()) "https://gateway-api.example" else apicDomain)

        // Initialize Push Notification Platform only if the credentials are valid
        if (clientId == null || clientId.isEmpty() || clientSecret == null || clientSecret.isEmpty()) {
            // Credentials are checked before the sender id, so if both are missing only this
            // message appears.
            throw IllegalStateException(
                "PNP credentials are invalid. Maybe you forgot to set valid " +
                    "com.valvilio.tech.mobile.push.PnpClientId and/or com.valvilio.tech.mobile.push.PnpClientSecret in your manifest as metadata"
            )
        } else if (gcmSenderId == null || gcmSenderId.isEmpty()) {
            throw IllegalStateException(
                "GCM Sender ID is invalid. " +
                    "Maybe you forgot to set valid com.valvilio.tech.mobile.push.GcmSenderId in your manifest as metadata"
            )
        } else {
            val isDebugModeEnabled: Boolean = PushUtils.getBooleanMetaData(
                app,
                "com.valvilio.tech.mobile.push.Debug"
            )
            // Debug logging is set on the factory before initialize is called.
            PushManager.factory.setDebugLogging(isDebugModeEnabled)

            // The lifecycle callbacks are registered only after this initialize call returns.
            PushManager.factory.initialize(
                app,
                clientId,
                clientSecret,
                raeServerSigningUrl,
                gcmSenderId,
                apicServerUrl,
                mockTarget
            )

            // Register the lifecycle callbacks
            LifecycleRegistrar().register(app)
        }
    }

    /**
     * The provider serves no data, so queries always return no cursor.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * It reports zero rows changed, because no storage exists.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    /**
     * Deletions likewise report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
