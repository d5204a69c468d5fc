/*
 * Stores and reads invalidation records, one per action code, in the invalid_action table through
 * a DatabaseHelper. Each operation runs on the injected dispatcher via withContext. Each method
 * opens the database, runs its single statement and calls the helper's close in a finally block,
 * so every open is matched by one close and the helper's reference count stays balanced. Failures
 * are logged and swallowed: adding returns 0, reading returns null and deleting just returns.
 */
package com.valvilio.gap.ads.mission_core.database.helpers

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.valvilio.gap.ads.mission_core.database.data.InvalidAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class InvalidActionHelper @JvmOverloads constructor(
    private val dbHelper: DatabaseHelper,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    private fun getDbHelper(): DatabaseHelper = synchronized(this) { dbHelper }

    /**
     * This function is used to add an InvalidAction object into DB.
     */
    suspend fun addInvalidAction(invalidAction: InvalidAction): Long =
        withContext(defaultDispatcher) {
            val rowId: Long
            try {
                val db = getDbHelper().writableDatabase
                val values = ContentValues()
                values.put(DatabaseHelper.INVALID_ACTION_COLUMN_ACTION_CODE, invalidAction.actionCode)
                // A null invalidTill is stored as SQL NULL, which getInvalidAction reads back as
                // null.
                values.put(DatabaseHelper.INVALID_ACTION_COLUMN_INVALID_TILL, invalidAction.invalidTill)
                // With CONFLICT_REPLACE, an existing row for the same action code is replaced, so
                // adding a code again updates its invalidTill instead of failing.
                rowId = db.insertWithOnConflict(
                    DatabaseHelper.INVALID_ACTION_TABLE_NAME,
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE,
                )
            } catch (e: Exception) {
                AppLogger.error(TAG, "Add InvalidAction error", e)
                // This return still runs the finally block below, so the database is closed on the
                // error path too.
                return@withContext 0
            } finally {
                try {
                    getDbHelper().close()
                } catch (e: Exception) {
                    AppLogger.error(TAG, "Close database error", e)
                }
            }
            return@withContext rowId
        }

    /**
     * This function is used to get a single InvalidAction object.
     */
    suspend fun getInvalidAction(actionCode: String): InvalidAction? = withContext(defaultDispatcher) {
        var cursor: Cursor? = null
        var invalidAction: InvalidAction? = null
        try {
            val db = getDbHelper().readableDatabase
            // The query matches on the primary key, so the cursor holds zero or one row.
            cursor = db.query(
                DatabaseHelper.INVALID_ACTION_TABLE_NAME,
                arrayOf(
                    DatabaseHelper.INVALID_ACTION_COLUMN_ACTION_CODE,
                    DatabaseHelper.INVALID_ACTION_COLUMN_INVALID_TILL,
                ),
                DatabaseHelper.INVALID_ACTION_COLUMN_ACTION_CODE + " = ?",
                arrayOf(actionCode),
                null,
                null,
                null,
            )
            // With no row, invalidAction stays null; with one row, it is built from that row's
            // invalid_till.
            while (cursor.moveToNext()) {
                val invalidTillColumn: Int =
                    cursor.getColumnIndexOrThrow(DatabaseHelper.INVALID_ACTION_COLUMN_INVALID_TILL)
                val invalidTill: Long? =
                    if (cursor.isNull(invalidTillColumn)) null
                    else cursor.getLong(invalidTillColumn)

                // The action code comes from the argument rather than the cursor; the query's
                // equality match makes the two the same.
                invalidAction = InvalidAction(
                    actionCode = actionCode,
                    invalidTill = invalidTill,
                )
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, "Retrieved InvalidAction [$actionCode] error", e)
        } finally {
            try {
                cursor?.close()
                getDbHelper().close()
            } catch (e: Exception) {
                AppLogger.error(TAG, "Close database error", e)
            }
        }
        return@withContext invalidAction
    }

    /**
     * This function is used to Delete all InvalidAction objects.
     */
    suspend fun deleteAllInvalidActions() {
        withContext(defaultDispatcher) {
            try {
                val db = getDbHelper().writableDatabase
                // A null where clause deletes every row.
                db.delete(DatabaseHelper.INVALID_ACTION_TABLE_NAME, null, null)
            } catch (e: Exception) {
                AppLogger.error(TAG, "Delete all InvalidAction failed", e)
            } finally {
                try {
                    getDbHelper().close()
                } catch (e: Exception) {
                    AppLogger.error(TAG, "Close database error", e)
                }
            }
        }
    }

    private companion object {
        const val TAG: String = "InvalidActionHelper"
    }
}
