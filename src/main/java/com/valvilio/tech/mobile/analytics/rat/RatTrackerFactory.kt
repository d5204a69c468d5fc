/*
 * Builds the analytics tracker from manifest metadata and a bundled JSON asset. createTracker
 * reads AppMetadata, applies its logging flags, and resolves and stores the endpoint. It then
 * builds the primary account and the duplicate accounts and passes them to RatTracker.create.
 * Every account and application ID goes through one check that logs non-positive values and throws
 * only in debuggable apps.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.annotation.VisibleForTesting

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken


import app.cell.DefaultEventDelivery
import analytics.core.TrackerLogger
import pushutil.ButtonStatusPrefs

import analytics.core.AnalyticsClient
import analytics.core.AnalyticsException
import analytics.core.EventFilter
import analytics.core.RatTracker
import analytics.core.TrackerFactory
import jp.co.valvilio.carlifeapp.common.HostSettings

/**
 * Loads necessary analytics configurations used for tracker creation.
 * @property logger is used to log error messages.
 */
internal class RatTrackerFactory : TrackerFactory {
    private val logger = TrackerLogger()

    override fun createTracker(context: Context): EventFilter {
        // Load all the configurations needed for building the tracker.
        val appMetadata = AppMetadata(context)
        // The global debug switch is set before this instance's flag, and the level is then fixed
        // at Log.ERROR regardless of the manifest.
        TrackerLogger.setDebugGlobally(appMetadata.isDebugLogEnabled)
        with(logger) { isDebugEnabled = appMetadata.isDebugLogEnabled }
        logger.level = Log.ERROR
        // isPublic is false here, so resolveEndpoint never throws: an empty manifest endpoint
        // falls back to the fixed URL before HostSettings.url receives it under "rat".
        val endpoint = HostSettings.url("rat", resolveEndpoint(appMetadata, false, "https://analytics.example/"))
        val preferenceName = "${context.packageName}.rat.endpoint"
        // The resolved endpoint is saved under "default_endpoint" in a preference set named after
        // the package, e.g. com.example.app.rat.endpoint.
        ButtonStatusPrefs.save(context, preferenceName, "default_endpoint", endpoint)

        // lastly, create the tracker.
        val ratPrimary = createPrimaryAccount(context, appMetadata)
        // The primary account is built first because the duplicates list drops any entry equal to
        // it.
        val ratDuplicateAccounts = loadDuplicateRatAccounts(context, ratPrimary)

        val config = DefaultEventDelivery.RatConfig(endpoint, ratPrimary, ratDuplicateAccounts)
        val tracker = RatTracker.create(context, config)

        tracker.setEnabled(appMetadata.isTrackAdvertisingId)
        tracker.setDebug(appMetadata.isTrackMnoParams)

        return tracker
    }

    @VisibleForTesting
    internal fun loadDuplicateRatAccounts(
        context: Context,
        primaryAccount: RatAccount
    ): MutableList<RatAccount> {
        try {
            // To load duplicate accounts
            val jsonString = context.assets.open("rakuten-analytics.json").bufferedReader().use {
                it.readText()
            }
            val listType = object : TypeToken<RatAnalyticsConfig>() {}.type
            // Gson yields null for an empty asset, and the fallback turns that into an empty
            // config with no duplicates.
            val loadedJson = Gson().fromJson<RatAnalyticsConfig?>(jsonString, listType)
                ?: RatAnalyticsConfig()

            val ratDuplicateAccounts = mutableListOf<RatAccount>().apply {
                // toSet drops repeats by RatAccount equality and keeps the first entry for each
                // account/application pair; each kept entry is validated, so a non-positive ID
                // throws in debuggable apps.
                loadedJson.ratDuplicateAccounts.toSet().forEach {
                    validateAccountAndAppIds(
                        context,
                        it.accountId,
                        it.applicationId,
                        "Duplicate events across multiple RAT Accounts"
                    )
                    // An entry with the primary's IDs is skipped even when its nonDuplicatedEvents
                    // differ.
                    if (it != primaryAccount) add(it)
                }
            }
            return ratDuplicateAccounts
        } catch (e: Exception) {
            // Malformed JSON becomes IllegalArgumentException and a failed ID check is rethrown,
            // and both stop tracker creation. Anything else, such as a missing asset, goes to the
            // optional error handler, and the tracker gets only the primary account.
            if (e is JsonParseException) {
                throw IllegalArgumentException(
                    "Malformed JSON element.\nSee the required JSON format in `Duplicate events across multiple RAT Accounts` section in https://docs.example/android-analytics/",
                    e
                )
            } else if (e is java.lang.IllegalStateException) {
                throw e
            } else {
                AnalyticsClient.errorHandler?.invoke(
                    AnalyticsException(
                        "Load RAT Analytics config file failed.",
                        e
                    )
                )
                return mutableListOf()
            }
        }
    }

    internal fun resolveEndpoint(
        manifest: AppMetadata,
        isPublic: Boolean,
        prodUrl: String
    ): String {
        // A non-empty manifest value always wins; otherwise isPublic=false returns prodUrl and
        // isPublic=true throws.
        return manifest.ratEndpoint.takeIf { it.isNotEmpty() } ?: run {
            when {
                !isPublic -> prodUrl
                else -> {
                    throw IllegalArgumentException("RAT endpoint is required and was not set in build config.")
                }
            }
        }
    }

    @VisibleForTesting
    internal fun createPrimaryAccount(context: Context, manifest: AppMetadata): RatAccount {
        validateAccountAndAppIds(
            context,
            manifest.ratAccountId,
            manifest.ratApplicationId,
            "Requirements"
        )
        return RatAccount(manifest.ratAccountId, manifest.ratApplicationId)
    }

    private fun validateAccountAndAppIds(
        context: Context,
        ratAccountId: Int,
        ratApplicationId: Int,
        infoLocation: String
    ) {
        // With FLAG_DEBUGGABLE set, invalid IDs are fatal; in other builds they are only logged,
        // and the account is still used.
        val isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        requirePositiveId(
            id = ratAccountId,
            message = "Invalid, non-positive RAT account ID value $ratAccountId \uD83D\uDE22\nSee $infoLocation section in https://docs.example/android-analytics/",
            shouldThrow = isDebug
        )

        requirePositiveId(
            id = ratApplicationId,
            message = "Invalid, non-positive RAT application ID value $ratApplicationId \uD83D\uDE22\nSee $infoLocation section in  https://docs.example/android-analytics/",
            shouldThrow = isDebug
        )
    }

    private fun requirePositiveId(id: Int, message: String, shouldThrow: Boolean) {
        // Zero counts as invalid, which also catches a missing manifest key, since AppMetadata
        // reads IDs with default 0.
        if (id <= 0) {
            logger.logError(message)
            if (shouldThrow) {
                throw IllegalStateException(message)
            }
        }
    }

    /** Extracts various metadata associated with application manifest. */
    class AppMetadata(context: Context) {
        /**
         * From API 33 the flags-object overload is used, and older levels use the deprecated int
         * overload; each property below queries this bundle on every access.
         */
        private val metadata = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                ).metaData

            else ->
                @Suppress("DEPRECATION")
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                ).metaData
        }

        val ratAccountId: Int
            get() = metadata.getInt("com.valvilio.tech.mobile.analytics.RATAccountId", 0)

        val ratApplicationId: Int
            get() = metadata.getInt("com.valvilio.tech.mobile.analytics.RATApplicationId", 0)

        val isDebugLogEnabled: Boolean
            get() = metadata.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)

        /**
         * A missing key gives "", which resolveEndpoint treats as unset.
         */
        val ratEndpoint: String
            get() = metadata.getString("com.valvilio.tech.mobile.analytics.RATEndpoint", "")

        val isTrackAdvertisingId: Boolean
            get() = metadata.getBoolean("com.valvilio.tech.mobile.analytics.TrackAdvertisingId", true)

        val isTrackMnoParams: Boolean
            get() = metadata.getBoolean("com.valvilio.tech.mobile.analytics.TrackMnoParams", false)
    }

    /**
     * Every parameter has a default, so the class gets a no-arg constructor, and a file without
     * ratDuplicateAccounts keeps the empty list.
     */
    data class RatAnalyticsConfig(
        @SerializedName("ratDuplicateAccounts")
        val ratDuplicateAccounts: List<RatAccount> = listOf()
    )

    data class RatAccount(
        @SerializedName("ratAccountIdentifier")
        val accountId: Int,
        @SerializedName("ratAppIdentifier")
        val applicationId: Int,
        @SerializedName("ratNonDuplicatedEventsList")
        val nonDuplicatedEvents: Set<String> = mutableSetOf()
    ) {
        /**
         * Only the two IDs are compared, and nonDuplicatedEvents is ignored; toSet and the
         * primary-account check rely on this.
         */
        override fun equals(other: Any?) = (other != null)
                && (other is RatAccount)
                && (accountId == other.accountId && applicationId == other.applicationId)

        override fun hashCode(): Int {
            // Hashes only the IDs to match equals, e.g. account 5 and application 2 give 5*31+2 =
            // 157.
            return accountId * 31 + applicationId
        }
    }
}
