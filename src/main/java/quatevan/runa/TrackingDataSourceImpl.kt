/*
 * Runs queries through SQLiteQueryBuilder on one lazily created RunaDbHelper shared by all
 * instances.
 */
package quatevan.runa

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder

class TrackingDataSourceImpl : TrackingDataSource {

    override fun query(context: Context, table: String, projectionIn: Array<String>?,
                       whereClauses: Array<String>?, selectionArgsIn: Array<String>?,
                       groupBy: String?, having: String?, orderBy: String?): Cursor {
        val builder = SQLiteQueryBuilder().apply { tables = table }
        // Where clauses are appended to the builder, so the selection passed to query is null and
        // selectionArgsIn binds their ? placeholders in order.
        whereClauses?.let {
            for (whereClause in it) {
                builder.appendWhere(whereClause)
            }
        }
        return builder.query(helper(context).readableDatabase, projectionIn, null, selectionArgsIn, groupBy, having, orderBy)
    }

    private companion object {
        @Volatile private var dbHelper: RunaDbHelper? = null

        /**
         * Double-checked locking builds the helper once; it keeps the application context, not the
         * caller's.
         */
        private fun helper(context: Context): RunaDbHelper =
            dbHelper ?: synchronized(this) {
                dbHelper ?: RunaDbHelper(context.applicationContext).also { dbHelper = it }
            }
    }
}
