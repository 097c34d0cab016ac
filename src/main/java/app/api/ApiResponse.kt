/*
 * The sealed result type that apiCall returns for every call.
 */
package app.api

/**
 * What a call to the app's REST API gave: [ApiSuccess] with the body, or [ApiError] with why it
 * failed.
 */
sealed class ApiResponse<out T> {
    fun isSuccess(): Boolean = this is ApiSuccess
}
