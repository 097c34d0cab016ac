/*
 * Turns sign-in outcomes into text for the user, and tests whether an outcome failed; the sign-in,
 * phone, refresh and terms handlers all use these.
 */
package login

import resource.ResourceError
import resource.ResourceSuccess
import resource.SearchFailure

/** What a failed sign-in step shows when the service sends no text of its own. */
internal const val SIGN_IN_FAILED = "Sign-in failed. Please try again."

/** The text to show for a failed sign-in step: the service's message, else [fallback]. */
internal fun failureMessage(result: Any?, fallback: String = SIGN_IN_FAILED): String {
    // Only these three types carry a message. A ResourceSuccess or null, for example, gives null
    // here and so ends on the fallback.
    val message = when (result) {
        is SearchFailure -> result.message
        is ResourceError -> result.message
        is Throwable -> result.message
        else -> null
    }
    // A blank message from the service, such as "", counts as none.
    return if (message.isNullOrBlank()) fallback else message
}

/** Whether [result] is anything but a successful outcome. */
internal fun isFailed(result: Any?): Boolean = result !is ResourceSuccess<*>
