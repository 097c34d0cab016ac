// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase under a made-up name: the served class is internal to the library, so callers wrap the framework database here.
package storage

import android.database.sqlite.SQLiteDatabase

/** Wraps one framework [SQLiteDatabase]. */
class SQLiteDatabaseWrapper(@JvmField val delegate: SQLiteDatabase)
