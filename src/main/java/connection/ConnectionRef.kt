package connection

import c8.ConnectionLocalSource
import f8.ConnectionRemoteSource

/** The connections repository: remote connections and the stored ones. */
class ConnectionRef(@JvmField val remote: ConnectionRemoteSource, @JvmField val local: ConnectionLocalSource)
