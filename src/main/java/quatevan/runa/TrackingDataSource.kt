/*
 * Runs a read query on a named table and returns the cursor; every clause argument is optional.
 */
package quatevan.runa

import android.content.Context
import android.database.Cursor

interface TrackingDataSource {

    fun query(context: Context, table: String, projectionIn: Array<String>?,
              whereClauses: Array<String>?, selectionArgsIn: Array<String>?,
              groupBy: String?, having: String?, orderBy: String?): Cursor
}
