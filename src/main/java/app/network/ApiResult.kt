/*
 * Lets callers branch exhaustively on success or failure.
 */
package app.network

/** What a call to the app's REST API gave: [Success] with its value, or [Failure] with why it failed. */
sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()

    /**
     * Nothing lets one Failure serve any T.
     */
    data class Failure(val error: Throwable) : ApiResult<Nothing>()
}
