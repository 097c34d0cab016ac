/*
 * Stores three tables as rows of an id and a JSON text, creating them on first open and dropping
 * and recreating them on a version change. One SqlDao class serves as the account, profile and
 * connection DAO, with each instance bound to its own table. Every query reaches SQLite through
 * Room's open helper.
 */
package com.branelor.db

import D5.AccountDao
import D5.ConnectionDao
import D5.ProfileDao
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Hand-written implementation that Room's databaseBuilder looks up by name (no annotation
 * processing runs in this build): it opens the SQLite file and creates the tables.
 */
class BlackHatDb_Impl : BlackHatDb() {
    /**
     * Lazy, so openHelper is first read on a DAO call, after Room has run createOpenHelper; each
     * DAO is then created once.
     */
    private val accounts by lazy { SqlDao(openHelper, "account") }
    private val profiles by lazy { SqlDao(openHelper, "profile") }
    private val connections by lazy { SqlDao(openHelper, "connection") }

    override fun accountDao(): AccountDao = accounts
    override fun profileDao(): ProfileDao = profiles
    override fun connectionDao(): ConnectionDao = connections

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(VERSION) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        for (table in TABLES) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS `$table` (`id` TEXT NOT NULL PRIMARY KEY, `json` TEXT NOT NULL)")
                        }
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        // An upgrade discards every stored row before the tables are rebuilt at
                        // the new version.
                        for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS `$table`")
                        onCreate(db)
                    }
                })
                .build()
        )

    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // Deletes the rows but keeps the tables, so no onCreate is needed afterwards.
        for (table in TABLES) db.execSQL("DELETE FROM `$table`")
    }

    /** One table of JSON rows keyed by id. */
    class SqlDao(private val helper: SupportSQLiteOpenHelper, private val table: String) :
        AccountDao, ProfileDao, ConnectionDao {
        fun put(id: String, json: String) {
            // INSERT OR REPLACE makes a second put with the same id overwrite the first row.
            helper.writableDatabase.execSQL("INSERT OR REPLACE INTO `$table` (`id`, `json`) VALUES (?, ?)", arrayOf<Any?>(id, json))
        }

        fun get(id: String): String? =
            helper.readableDatabase.query("SELECT `json` FROM `$table` WHERE `id` = ?", arrayOf<Any?>(id)).use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }
    }

    companion object {
        const val VERSION = 1
        val TABLES = arrayOf("account", "profile", "connection")
    }
}
