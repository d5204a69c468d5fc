/*
 * Serves as a ContentProvider only for its lifecycle hooks and exposes no data. When created, it
 * flags RakutenRewardConfig as using the SDK portal. attachInfo first checks the provider
 * authority and refuses to continue when that authority equals the SDK's own fully qualified class
 * name.
 */
package com.valvilio.gap.ads.mission_ui

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import logging.AppLogger
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_ui.api.activity.isUsingSdkPortal

/**
 * Marks the SDK as using the SDK portal when created.
 *
 * If the provider authority equals the SDK's default name (the application id is missing),
 * [attachInfo] throws [IllegalStateException] to let the developer know there is something missing.
 */
class RewardUIContentProvider: ContentProvider() {
    /**
     * Android creates declared providers when the app process starts, so this flag is set early.
     * Returning true reports a successful load.
     */
    override fun onCreate(): Boolean {
        RakutenRewardConfig.isUsingSdkPortal(true)
        return true
    }

    /**
     * This and the other data methods return null or 0, so queries, inserts, updates and deletes
     * all have no effect.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        // checkNotNull throws IllegalStateException when info is null.
        checkNotNull(info) { "RewardUIContentProvider | attachInfo() | This component cannot work with null providerInfo." }

        // expected is the provider's fully qualified class name built from two literals; the catch
        // branch turns expected into null, which the check below also rejects.
        val expected = try {
            val sdkBasePackage = "com.valvilio.gap.ads.mission_ui."
            val uiClassName = "RewardUIContentProvider"
            "$sdkBasePackage$uiClassName"
        } catch (e: Exception) {
            AppLogger.d("RewardUI-ContentProvider", "Access class name error", e)
            null
        }
        // An authority exactly equal to that class name, or a null expected, throws. Any other
        // authority, such as one prefixed by the host app's id, passes through.
        if (expected == null || expected == info.authority) {
            throw IllegalStateException(
                "RewardUIContentProvider | attachInfo() | " +
                        "Incorrect provider authority. " +
                        "Most likely due to a missing applicationId variable in application's build.gradle."
            )
        } else {
            // ContentProvider.attachInfo is what triggers onCreate, so when the check throws, the
            // portal flag is never set.
            super.attachInfo(context, info)
        }
    }
}
