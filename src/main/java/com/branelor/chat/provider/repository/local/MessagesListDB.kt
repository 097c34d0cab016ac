/*
 * Stores each thread, chat and message as one JSON string under its id, in three tables of the
 * same shape. One Table class serves as all three DAO types and differs only in its table name.
 * Every call opens the helper's database and runs a single statement, so nothing is batched or
 * shared in a transaction across calls. A version change drops all three tables and recreates them
 * empty, so cached rows are lost.
 */
package com.branelor.chat.provider.repository.local

import E4.ChatDao
import E4.MessagesDao
import E4.ThreadDao
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The SQLite database of chat threads, chats and messages. */
class MessagesListDB(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        for (table in TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `$table` (`id` TEXT NOT NULL PRIMARY KEY, `json` TEXT NOT NULL)")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS `$table`")
        onCreate(db)
    }

    fun messagesDao(): MessagesDao = Table(this, "message")
    fun chatDao(): ChatDao = Table(this, "chat")
    fun threadDao(): ThreadDao = Table(this, "thread")

    /** One table of JSON rows keyed by id. */
    class Table(private val db: MessagesListDB, private val table: String) : MessagesDao, ChatDao, ThreadDao {
        override fun put(id: String, json: String) {
            // INSERT OR REPLACE makes put an upsert: a second put with the same id overwrites the
            // earlier json.
            db.writableDatabase.execSQL("INSERT OR REPLACE INTO `$table` (`id`, `json`) VALUES (?, ?)", arrayOf<Any?>(id, json))
        }

        override fun get(id: String): String? =
            db.readableDatabase.rawQuery("SELECT `json` FROM `$table` WHERE `id` = ?", arrayOf(id)).use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }

        // Rows come back in rowid order. A replaced row is deleted and inserted again with a new
        // rowid, so putting an existing id again moves that row to the end.
        override fun all(): List<String> =
            db.readableDatabase.rawQuery("SELECT `json` FROM `$table` ORDER BY rowid", emptyArray()).use { c ->
                val rows = ArrayList<String>()
                while (c.moveToNext()) rows.add(c.getString(0))
                rows
            }

        override fun remove(id: String) {
            db.writableDatabase.execSQL("DELETE FROM `$table` WHERE `id` = ?", arrayOf<Any?>(id))
        }

        override fun clear() {
            db.writableDatabase.execSQL("DELETE FROM `$table`")
        }
    }

    companion object {
        const val NAME = "messages_list_db"
        const val VERSION = 1
        val TABLES = arrayOf("message", "chat", "thread")
    }
}
