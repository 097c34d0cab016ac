package school

import connection.ConnectionRef

/** The default school of the session, read from the connections repository. */
class SessionStore(@JvmField val connection: ConnectionRef)
