/*
 * A failed Resource with a reason code, plus the mapping from an HTTP status to that code.
 */
package resource

import app.core.Resource

/** A failed answer: [code] tells why, [message] is the server's text if it sent one. */
data class SearchFailure(
    val code: ErrorCode,
    val message: String? = null,
) : Resource<Nothing>()

/** Why a request failed, from its HTTP status. */
enum class ErrorCode {
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    SERVER,
    NETWORK,
    UNKNOWN;

    companion object {
        /** The code for an HTTP [status]; 0 stands for no answer at all. */
        fun fromStatus(status: Int): ErrorCode = when (status) {
            // 0 is never a real HTTP status, so it marks a request that got no answer.
            0 -> NETWORK
            // Only these four client statuses get their own value. For example, 409 falls to
            // UNKNOWN and 503 to SERVER.
            400 -> BAD_REQUEST
            401 -> UNAUTHORIZED
            403 -> FORBIDDEN
            404 -> NOT_FOUND
            in 500..599 -> SERVER
            else -> UNKNOWN
        }
    }
}
