/*
 * Creates and versions the SQLite database that holds the error_log and adview_tracking tables.
 * SQLiteOpenHelper calls onCreate on first open, and onUpgrade or onDowngrade when
 * DATABASE_VERSION differs from the stored version. Both version changes drop and recreate the
 * tables, so stored rows are lost. The companion helpers build a new helper on each call and
 * return its database.
 */
package quatevan.runa

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.valvilio.android.ads.core.logging.Logger

/**
 * Includes all initialization process for DB. Override necessary methods to fully control DB states.
 */
class RunaDbHelper(context: Context) : SQLiteOpenHelper(
        context,
        DATABASE_NAME,
        null,
        DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        Logger.d("[garhira] Create tables")
        db.execSQL("""CREATE TABLE error_log
        (
        id INTEGER PRIMARY KEY AUTOINCREMENT,
        created_at_time_millis INTEGER,
        error_log BLOB,
        isSend INTEGER DEFAULT 0
        )""")
        db.execSQL("""CREATE TABLE adview_tracking
        (
        _id INTEGER PRIMARY KEY AUTOINCREMENT,
        created_at_time_millis INTEGER,
        session_id TEXT,
        adspot_id TEXT,
        track_type INTEGER
        );""")
    }

    override fun onUpgrade(db: SQLiteDatabase,
            oldVersion: Int,
            newVersion: Int) {
        if (oldVersion < newVersion) resetDatabase(db)
    }

    override fun onDowngrade(db: SQLiteDatabase,
            oldVersion: Int,
            newVersion: Int) {
        resetDatabase(db)
    }

    override fun onOpen(db: SQLiteDatabase?) {
        super.onOpen(db)
        Logger.d("[garhira] Open DB")
    }

    private fun resetDatabase(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS error_log")
        db.execSQL("DROP TABLE IF EXISTS adview_tracking")
        // Recreating through onCreate keeps the schema defined in one place.
        onCreate(db)
    }

    companion object {
        const val DATABASE_NAME = "runa.db"
        /**
         * Raising this number triggers onUpgrade, which wipes both tables.
         */
        const val DATABASE_VERSION = 1

        /**
         * Each call creates a new helper, and that helper is not closed here.
         */
        fun openReadable(context: Context): SQLiteDatabase = RunaDbHelper(context).readableDatabase

        fun openWritable(context: Context): SQLiteDatabase = RunaDbHelper(context).writableDatabase
    }
}
