package f8

import g8.ConnectionApi
import rc.CommonModule

/** Reads connections from the connections service. */
class ConnectionRemoteSource(@JvmField val api: ConnectionApi, @JvmField val errors: CommonModule)
