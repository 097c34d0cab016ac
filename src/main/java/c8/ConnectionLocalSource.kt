package c8

import D5.ConnectionDao
import Qf.G
import d8.ConnectionMapper
import e8.ConnectionPreferences

/** Stored connections and the current connection's preferences. */
class ConnectionLocalSource(
    @JvmField val dao: ConnectionDao,
    @JvmField val localMapper: G,
    @JvmField val mapper: ConnectionMapper,
    @JvmField val preferences: ConnectionPreferences
)
