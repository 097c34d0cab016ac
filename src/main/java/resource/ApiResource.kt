/*
 * Wraps Retrofit calls so each outcome comes back as a Resource instead of an exception. Success
 * needs a 2xx status, and apiResource also needs a non-null body. Any other outcome becomes a
 * SearchFailure whose code comes from ErrorCode.fromStatus.
 */
package resource

import app.core.Resource
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs one API call and turns its outcome into a [Resource]: [ResourceSuccess] with the mapped
 * body of a successful response, else [SearchFailure] with the code of the HTTP status (network
 * failures give [ErrorCode.NETWORK]).
 */
suspend fun <T, R> apiResource(call: suspend () -> Response<T>, map: (T) -> R): Resource<R> =
    try {
        val response = call()
        val body = response.body()
        // A 2xx answer with no body counts as a failure. For example, a 204 maps to UNKNOWN.
        if (response.isSuccessful && body != null) {
            ResourceSuccess(map(body))
        } else {
            SearchFailure(ErrorCode.fromStatus(response.code()), response.message())
        }
    } catch (e: HttpException) {
        // A thrown HttpException maps the same way as an unsuccessful response.
        SearchFailure(ErrorCode.fromStatus(e.code()), e.message())
    } catch (e: java.io.IOException) {
        // Only HttpException and IOException are caught, and other exceptions propagate.
        SearchFailure(ErrorCode.NETWORK, e.message)
    }

/** [apiResource] for calls whose answer carries no body worth keeping. */
suspend fun apiUnitResource(call: suspend () -> Response<*>): Resource<Unit> =
    try {
        val response = call()
        // There is no body check here, so a 204 counts as a success.
        if (response.isSuccessful) {
            ResourceSuccess(Unit)
        } else {
            SearchFailure(ErrorCode.fromStatus(response.code()), response.message())
        }
    } catch (e: HttpException) {
        SearchFailure(ErrorCode.fromStatus(e.code()), e.message())
    } catch (e: java.io.IOException) {
        SearchFailure(ErrorCode.NETWORK, e.message)
    }
