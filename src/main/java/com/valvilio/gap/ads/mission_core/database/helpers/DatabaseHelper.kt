/*
 * Opens the SQLite database that holds the failed-action and invalid-action tables. It creates
 * both tables on a fresh install, and adds the invalid-action table when a version 1 database
 * moves to version 2. Every getWritableDatabase or getReadableDatabase call raises a shared count
 * and every close lowers it. Callers sharing one instance can therefore each pair an open with a
 * close, and the connection shuts only after the last close. All three methods are synchronized on
 * the helper.
 */
package com.valvilio.gap.ads.mission_core.database.helpers

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.valvilio.gap.ads.mission_core.internal.ConfigProperties
import java.util.concurrent.atomic.AtomicInteger
import logging.AppLogger

/**
 * The database file name and schema version both come from ConfigProperties. The version property
 * must be present and numeric, or construction throws.
 */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(
        context,
        ConfigProperties.getProperty("rewardtable"),
        null,
        ConfigProperties.getProperty("rewardtableversion")!!.toInt(),
) {
    private val openCount = AtomicInteger(0)

    companion object {
        private const val TAG = "DatabaseHelper"

        // region Failed Actions Table
        const val FAILED_ACTION_TABLE_NAME = "failedaction"
        const val FAILED_ACTION_COLUMN_ID = "_id" // Integer, Auto Generated
        const val FAILED_ACTION_COLUMN_ACTION_CODE = "actioncode" // String
        const val FAILED_ACTION_COLUMN_DATE = "date" // String
        const val FAILED_ACTION_COLUMN_SIGNATURE = "signature" // String
        const val FAILED_ACTION_COLUMN_OPTIONS = "option" // String
        // endregion

        // region Invalid Action Table
        const val INVALID_ACTION_TABLE_NAME = "invalid_action"
        // This column is the primary key, so the table keeps at most one row per action code, and
        // an insert with a replace conflict policy overwrites the earlier row.
        const val INVALID_ACTION_COLUMN_ACTION_CODE = "action_code" // String
        // This column is nullable, matching InvalidAction.invalidTill, which treats a null value
        // as already expired.
        const val INVALID_ACTION_COLUMN_INVALID_TILL = "invalid_till" // Integer
        // endregion
    }

    /**
     * This runs only when no database file exists yet, so a fresh install gets both tables here
     * and skips onUpgrade.
     */
    override fun onCreate(db: SQLiteDatabase) {
        AppLogger.debug(TAG, "onCreate")

        // region Failed Actions Table
        val createFailedActionTable =
                "CREATE TABLE " + FAILED_ACTION_TABLE_NAME + "(" +
                        "$FAILED_ACTION_COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "$FAILED_ACTION_COLUMN_ACTION_CODE TEXT NOT NULL," +
                        FAILED_ACTION_COLUMN_DATE + " TEXT NOT NULL," +
                        FAILED_ACTION_COLUMN_SIGNATURE + " TEXT NOT NULL," +
                        FAILED_ACTION_COLUMN_OPTIONS + "  TEXT NOT NULL" +
                        ")"
        db.execSQL(createFailedActionTable)
        // endregion

        // region Invalid Actions Table
        val createInvalidActionTable =
                "CREATE TABLE " + INVALID_ACTION_TABLE_NAME + " (" +
                        "$INVALID_ACTION_COLUMN_ACTION_CODE TEXT PRIMARY KEY, " +
                        INVALID_ACTION_COLUMN_INVALID_TILL + " INTEGER" +
                        ")"

        db.execSQL(createInvalidActionTable)
        // endregion
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        AppLogger.debug(TAG, "onUpgrade from version $oldVersion to version $newVersion")

        // Only the step from version 1 to version 2 is handled; any other pair of versions leaves
        // the schema as it is.
        if (oldVersion == 1 && newVersion == 2) {
            // Create invalid action table
            val createInvalidActionTable =
                    "CREATE TABLE " + INVALID_ACTION_TABLE_NAME + " (" +
                            "$INVALID_ACTION_COLUMN_ACTION_CODE TEXT PRIMARY KEY, " +
                            INVALID_ACTION_COLUMN_INVALID_TILL + " INTEGER" +
                    ")"

            db.execSQL(createInvalidActionTable)
        }
    }

    @Synchronized
    override fun getWritableDatabase(): SQLiteDatabase {
        AppLogger.debug(TAG, "Increment DB count to "
                + openCount.incrementAndGet())
        return super.getWritableDatabase()
    }

    @Synchronized
    override fun getReadableDatabase(): SQLiteDatabase {
        AppLogger.debug(TAG, "Increment DB count to "
                + openCount.incrementAndGet())
        return super.getReadableDatabase()
    }

    @Synchronized
    override fun close() {
        // Reference counted: the database is only closed once every opener has closed it
        val count = openCount.decrementAndGet()
        AppLogger.debug(TAG, "Decrement DB count to $count")
        // Example: two opens give a count of 2. The first close leaves 1 and the database stays
        // open; the second reaches 0 and closes it. A close with no open goes to -1, which also
        // closes, and the reset below returns the count to 0.
        if (count <= 0) {
            AppLogger.debug(TAG, "Close database")
            super.close()
            openCount.set(0)
        }
    }
}
