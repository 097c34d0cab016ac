/*
 * Wraps a suspending Retrofit call so callers get an ApiResponse and never see its exceptions,
 * except cancellation.
 */
package app.api

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs one Retrofit call: a 2xx answer with a body is [ApiSuccess], a non-2xx answer is [ApiError]
 * with its HttpException, a 2xx answer without a body is [ApiError] with [UnknownApiError], and a
 * thrown exception (no network, bad JSON) is [ApiError] with that exception.
 */
suspend fun <T : Any> apiCall(call: suspend () -> Response<T>): ApiResponse<T> {
    val response = try {
        call()
    } catch (e: CancellationException) {
        // Rethrown so the coroutine still cancels; the Exception catch below would otherwise turn
        // cancellation into an ApiError.
        throw e
    } catch (e: Exception) {
        return ApiError(e)
    }
    if (!response.isSuccessful) return ApiError(HttpException(response))
    // Example: a 204 answer reaches this line with no body and gives ApiError(UnknownApiError).
    val body = response.body() ?: return ApiError(UnknownApiError)
    return ApiSuccess(body)
}
