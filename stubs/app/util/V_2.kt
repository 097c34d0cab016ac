// Stand-in for androidx.room.Room.databaseBuilder under its machine-made name (`o`), returning the database builder under its machine-made members (l = requireMigration, m = allowDestructiveMigrationOnDowngrade, b = build): hands on to the served Room.
package app.util

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

object V_2 {
    /** databaseBuilder: a persistent database of class klass in the app's database file name. */
    @JvmStatic
    fun <T : RoomDatabase> o(context: Context, klass: Class<T>, name: String?): Builder<T> =
        Builder(Room.databaseBuilder(context, klass, name))

    class Builder<T : RoomDatabase>(private val builder: RoomDatabase.Builder<T>) {
        /** requireMigration: false lets Room drop and recreate the tables when no migration fits. */
        @JvmField
        var l: Boolean = true

        /** allowDestructiveMigrationOnDowngrade */
        @JvmField
        var m: Boolean = false

        /** build */
        fun b(): T {
            if (!l) {
                // fallbackToDestructiveMigration clears requireMigration and allows downgrades too.
                builder.fallbackToDestructiveMigration()
            } else if (m) {
                builder.fallbackToDestructiveMigrationOnDowngrade()
            }
            return builder.build()
        }
    }
}
