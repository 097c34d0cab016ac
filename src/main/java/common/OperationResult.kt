/*
 * A two-case result: because the failure's type parameter is Nothing, one failure value fits any
 * OperationResult<T>.
 */
package common

/** The outcome of a repository call: [OperationSuccess] with its data, or [OperationFailure]. */
sealed interface OperationResult<out T>

data class OperationSuccess<T>(val data: T) : OperationResult<T>

data class OperationFailure(val error: Throwable) : OperationResult<Nothing>
