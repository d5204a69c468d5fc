/*
 * Declares a content provider that refuses to run exported, initializes AdsSdk when created, and
 * forwards getType, query and in-process inserts to a TrackingContentProvider delegate. Each
 * override without a Context parameter reads the provider's own context and returns null when
 * there is none. The overloads that take a Context let code that builds its own instance, as
 * RunaTracker does, use it directly. Insert, update and delete from outside always throw. Keys
 * holds the authority, table URI, column names and query suffixes that callers use to build rows
 * and URIs.
 */
package com.valvilio.android.ads.runa.track

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri

import quatevan.ads.AdsSdk
import quatevan.runa.StartLoadingUseCaseImpl
import quatevan.runa.TrackingContentProvider
import quatevan.runa.TrackingDataSourceImpl

class RunaTrackDataProvider : ContentProvider() {

    /**
     * Each provider instance builds its own delegate objects, so an instance made with the
     * constructor, as in RunaTracker, does not reuse the system-created one's.
     */
    private val delegate = TrackingContentProvider(
        useCase = StartLoadingUseCaseImpl(
            repository = TrackingDataSourceImpl()
        ))

    /**
     * super.attachInfo runs first so the provider's context and info are set; the checks then
     * reject a manifest entry that is exported or lacks grantUriPermissions, failing with a
     * SecurityException.
     */
    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)

        if (info.exported)
            throw SecurityException("Provider must not be exported")
        if (!info.grantUriPermissions)
            throw SecurityException("Provider must grant uri permissions")
    }

    override fun getType(uri: Uri): String? {
        // When no context is attached, as for an instance made with its constructor, this returns
        // null without reaching the delegate.
        return context?.let { getType(it, uri) }
    }

    fun getType(context: Context, uri: Uri) : String? {
        return delegate.getType(context, uri)
    }

    /**
     * Outside callers cannot insert; in-process code must call the overload below with an explicit
     * Context.
     */
    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        throw UnsupportedOperationException("No external inserts")
    }

    fun insert(context: Context, uri: Uri, contentValues: ContentValues?): Uri? {
        return delegate.insert2(context, uri, contentValues)
    }

    override fun onCreate(): Boolean {
        // Created with the application, so the SDK is ready before any AdView is inflated.
        context?.let { AdsSdk.initialize(it) }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return context?.let { query(it, uri, projection, selection, selectionArgs, sortOrder) }
    }

    fun query(context: Context, uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return delegate.query(context, uri, projection, selection, selectionArgs, sortOrder)
    }

    override fun update(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("No external updates")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("No external delete")
    }

    object Keys {
        const val AUTHORITY = "com.valvilio.android.ads.runa.dataprovider"

        const val ADTRACKING_TABLE = "adview_tracking"

        val URI_ADVIEW_TRACK: Uri = Uri.parse("content://$AUTHORITY/$ADTRACKING_TABLE")

        const val ADTRACKING_COL_ID = "_id"
        const val ADTRACKING_COL_CREATED_AT = "created_at_time_millis"
        const val ADTRACKING_COL_SESSION_ID = "session_id"
        const val ADTRACKING_COL_TRACK_TYPE = "track_type"
        const val ADTRACKING_COL_ADSPOT_ID = "adspot_id"

        /**
         * A null or blank extra gives the base URI; otherwise extra is appended with no separator,
         * so uriFactory(QUERY_NORMAL) ends in .../adview_tracking_normal.
         */
        fun uriFactory(extra: String? = null): Uri = if (extra.isNullOrBlank()) { URI_ADVIEW_TRACK } else { Uri.parse("content://$AUTHORITY/$ADTRACKING_TABLE$extra") }

        /**
         * These codes count up from 0: table is 0, normal is 1 and count by start type is 2.
         */
        const val RESULT_CODE_ADTRACKING_TABLE = 0
        const val RESULT_CODE_ADTRACKING_TABLE_NORMAL = RESULT_CODE_ADTRACKING_TABLE + 1
        const val RESULT_CODE_ADTRACKING_TABLE_COUNT_BY_START_TYPE = RESULT_CODE_ADTRACKING_TABLE_NORMAL + 1

        const val QUERY_NORMAL = "_normal"
        const val QUERY_COUNT_BY_START_TYPE = "_count_by_start_type"
    }

}
