/*
 * Wraps suspending Retrofit calls so callers branch on a ResourceState rather than catch network
 * errors.
 */
package utils

import app.state.ErrorState
import app.state.ResourceState
import app.state.SuccessState
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs one API call and turns its outcome into a state: [SuccessState] with the body of a
 * successful response, else [ErrorState] with the server's message and HTTP code (code 0 when
 * the call failed before any response, such as with no network).
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): ResourceState<T?> =
    try {
        val response = call()
        if (response.isSuccessful) {
            SuccessState(response.body())
        } else {
            // The raw error body text wins; the HTTP status message is used only when there is no
            // error body.
            ErrorState(null, response.errorBody()?.string() ?: response.message(), response.code())
        }
    } catch (e: HttpException) {
        ErrorState(null, e.message(), e.code())
    } catch (e: java.io.IOException) {
        // Only IOException and HttpException are caught; anything else still propagates.
        ErrorState(null, e.message, 0)
    }
