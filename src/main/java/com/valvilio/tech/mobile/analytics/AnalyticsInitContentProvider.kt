/*
 * Sets up analytics when Android creates this content provider during app start, before the app's
 * own code runs. With an application context it first initializes DeviceIdProvider, then reads
 * boolean flags from the manifest meta-data through MetaDataReader. It applies debug logging,
 * loads the service configuration and replaces the disabled-events list if the app defines one. It
 * then initializes AnalyticsClient and passes the location, cookie, web-tracking and user-agent
 * flags to the client instance. The query, insert, update, delete and getType methods return null
 * or 0, so the provider serves no data.
 */
package com.valvilio.tech.mobile.analytics

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import analytics.core.AnalyticsClient
import analytics.core.AnalyticsTracker
import analytics.core.ServiceConfiguration
import analytics.core.TrackerLoader
import analytics.core.TrackerLogger
import identity.DeviceIdProvider

/**
 * This class will initialize analytics tracker.
 */
class AnalyticsInitContentProvider : ContentProvider() {

    private val logger = TrackerLogger()
    private var initialized = false

    override fun onCreate(): Boolean {
        val appContext = context
        if (appContext == null) {
            // Without a context nothing is set up; only this warning is logged.
            logger.warn("Could not initialize: no app context found!")
        } else {
            // Runs before initialize(appContext), so the device id provider is ready before the
            // analytics client is created.
            DeviceIdProvider.initialize(appContext)
            initialize(appContext)
        }
        return false
    }

    private fun initialize(app: Context) {
        val metaDataReader = MetaDataReader(app)
        // The same debug flag turns on debug output for every TrackerLogger globally and for this
        // provider's own logger.
        TrackerLogger.setDebugGlobally(metaDataReader.isDebugLogEnabled())
        logger.setDebug(metaDataReader.isDebugLogEnabled())
        ServiceConfiguration.load(app)

        // getIdentifier returns 0 when the app has no string-array resource of this name, and in
        // that case the tracker's disabled-events list is left unchanged.
        val id = app.resources.getIdentifier(
            "RATDisabledEventsList",
            "array",
            app.packageName
        )
        if (id != 0) {
            val array = app.resources.getStringArray(id).toList()
            AnalyticsTracker.replaceEvents(array)
        }
        if (!initialized) {
            // The second argument is true only when the host package name exactly matches the test
            // package string.
            AnalyticsClient.initialize(
                app,
                app.packageName == "com.valvilio.tech.mobile.analytics.rat.test"
            )
            logger.debug("Initialized")
        }
        // Each setter uses a safe call, so these flags are silently skipped if instance() returns
        // null. When a key is missing from the meta-data, location, global cookies and the WebView
        // user agent default to true and web tracking defaults to false.
        AnalyticsClient.instance()?.setLocationEnabled(locationEnable = metaDataReader.isLocationEnabled())
        AnalyticsClient.instance()?.setRatCookiesGlobally(setRatCookiesGlobal = metaDataReader.isRatCookiesGlobal())
        AnalyticsClient.instance()?.setWebTrackingEnabled(enableWebTracking = metaDataReader.isWebTrackingEnabled())
        AnalyticsClient.instance()?.setWebViewAppUserAgentEnabled(
            enableWebViewAppUserAgent = metaDataReader.isWebViewAppUserAgentEnabled()
        )
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int = 0

    override fun getType(uri: Uri): String? = null

    /**
     * Reads boolean flags from the application's manifest meta-data, each lookup with its own
     * default for when the key is absent.
     */
    class MetaDataReader(context: Context) {

        /**
         * The meta-data bundle is fetched once at construction, and each getter then reads one key
         * from it.
         */
        private val metaData = TrackerLoader.getApplicationInfo(context).metaData

        fun isDebugLogEnabled(): Boolean {
            return metaData.getBoolean(
                "com.valvilio.tech.mobile.analytics.EnableDebugLog", false
            )
        }

        fun isLocationEnabled(): Boolean {
            return metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableLocation", true)
        }

        fun isWebTrackingEnabled(): Boolean {
            return metaData.getBoolean(
                "com.valvilio.tech.mobile.analytics.EnableWebTracking",
                false
            )
        }

        fun isRatCookiesGlobal(): Boolean {
            return metaData.getBoolean(
                "com.valvilio.tech.mobile.analytics.SetRatCookiesGlobally",
                true
            )
        }

        fun isWebViewAppUserAgentEnabled(): Boolean {
            return metaData.getBoolean(
                "com.valvilio.tech.mobile.analytics.SetWebViewAppUserAgentEnabled",
                true
            )
        }
    }
}
