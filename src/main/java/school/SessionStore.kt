/*
 * Exposes the session's default school id as a cold flow, read from the connection's stored
 * preferences.
 */
package school

import connection.ConnectionRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The default school of the session, read from the connections repository. */
class SessionStore(@JvmField val connection: ConnectionRef) {
    /** A flow that, when collected, emits the id of the default school (null when none is set). */
    operator fun invoke(): Flow<Long?> = flow {
        // The id is stored as a string, so a missing or non-numeric value emits null. The flow
        // emits once per collection.
        emit(connection.local.preferences.getString(DEFAULT_SCHOOL_ID_KEY)?.toLongOrNull())
    }

    companion object {
        const val DEFAULT_SCHOOL_ID_KEY = "default_school_id"
    }
}
