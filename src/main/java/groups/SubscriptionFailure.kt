package groups

import app.core.Resource

/** A failed subscription change: [reason] tells why, [message] is the server's text if any. */
data class SubscriptionFailure(
    val reason: SubscriptionError,
    val message: String? = null,
) : Resource<Nothing>()
