/*
 * Declares the Room database and its three DAO accessors; BlackHatDb_Impl supplies the tables and
 * DAOs.
 */
package com.branelor.db

import D5.AccountDao
import D5.ConnectionDao
import D5.ProfileDao
import androidx.room.RoomDatabase

/** The app's Room database of accounts, profiles and connections. */
abstract class BlackHatDb : RoomDatabase() {
    abstract fun accountDao(): AccountDao
    abstract fun profileDao(): ProfileDao
    abstract fun connectionDao(): ConnectionDao
}
