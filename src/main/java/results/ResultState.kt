/*
 * A two-case sealed result. Error is a ResultState<Nothing>, so it fits a result of any T, and its
 * code is 0 unless one is given.
 */
package results

/**
 * The outcome of a use case that returns data: [Success] with the [Success.data], or [Error] with
 * the server's message and HTTP code. (The screens' non-generic result is result.ResultState.)
 */
sealed class ResultState<out T> {
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val message: String?, val code: Int = 0) : ResultState<Nothing>()
}
