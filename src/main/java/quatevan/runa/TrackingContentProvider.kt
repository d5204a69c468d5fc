/*
 * Routes tracking content URIs to the adview_tracking table. The UriMatcher maps the plain table
 * path and the normal path to direct table access, and the count-by-start-type path to
 * StartLoadingUseCase. Inserts are accepted only on the plain table path. Each call opens its own
 * database handle from RunaDbHelper and releases it, right away on insert and on query when the
 * returned cursor closes.
 */
package quatevan.runa

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.CrossProcessCursorWrapper
import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

internal class TrackingContentProvider(
    private val useCase: StartLoadingUseCase
) {

    private val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(AUTHORITY, "adview_tracking", TABLE_TRACKING)
        addURI(AUTHORITY, TABLE_TRACKING_NORMAL, TABLE_TRACKING_AD_LOADER)
        addURI(AUTHORITY, TABLE_TRACKING_COUNT_BY_START_TYPE, TABLE_TRACKING_AD_COUNT_BY_START_TYPE)
    }

    fun getType(context: Context, uri: Uri): String = if (uriMatcher.match(uri) != TABLE_TRACKING) {
        "FUKK!"
    } else {
        ""
    }

    fun insert2(context: Context, uri: Uri, values: ContentValues?): Uri? {
        var result: Uri? = null
        // Only the plain table URI inserts; other URIs return null. The new row id is appended to
        // the URI, so a row with id 5 gives …/adview_tracking/5, and observers of that URI are
        // notified.
        when (uriMatcher.match(uri)) {
            TABLE_TRACKING -> {
                val db = RunaDbHelper.openWritable(context)
                val id = try {
                    db.insert("adview_tracking", null, values)
                } finally {
                    // Closed in finally so the handle is released even if insert throws.
                    db.close()
                }
                result = ContentUris.withAppendedId(uri, id)
                context.contentResolver.notifyChange(result, null)
            }
        }
        return result
    }

    fun query(context: Context, uri: Uri, projection: Array<out String>?,
              selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {

        when (uriMatcher.match(uri)) {
            TABLE_TRACKING, TABLE_TRACKING_AD_LOADER -> {
                val qb = SQLiteQueryBuilder()
                qb.tables = "adview_tracking"
                val dbHelper = RunaDbHelper.openReadable(context)
                val c = qb.query(dbHelper, projection, selection,
                        selectionArgs, null, null, sortOrder)
                // make sure that potential listeners are getting notified
                c.setNotificationUri(context.contentResolver, uri)
                // The wrapper ties the database handle to the cursor: closing the cursor also
                // closes the handle, so callers must close it.
                return object : CrossProcessCursorWrapper(c) {
                    override fun close() {
                        super.close()
                        dbHelper.close()
                    }
                }
            }
            // This path ignores projection, selection, selectionArgs and sortOrder and runs the
            // use case's fixed query instead.
            TABLE_TRACKING_AD_COUNT_BY_START_TYPE ->
                return useCase.queryStartLoading(context)
            else -> return null
        }
    }

    companion object {

        // Use an int for each URI we will run, this represents the different queries
        private const val TABLE_TRACKING = 0
        private const val TABLE_TRACKING_AD_LOADER = 1
        private const val TABLE_TRACKING_AD_COUNT_BY_START_TYPE = 2
        private const val TABLE_TRACKING_NORMAL = "adview_tracking_normal"
        private const val TABLE_TRACKING_COUNT_BY_START_TYPE = "adview_tracking_count_by_start_type"
        private const val AUTHORITY = "com.valvilio.android.ads.runa.dataprovider"
    }
}
