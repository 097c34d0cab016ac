package app.results

import app.api.ApiError
import app.api.ApiResponse
import app.api.ApiSuccess
import app.resource.ResourceFailure
import resource.ResourceSuccess

/** True when [result] is an [ApiSuccess]. */
fun isSuccess(result: ApiResponse<*>): Boolean = result is ApiSuccess

/** True when [result] is an [ApiError]. */
fun isError(result: ApiResponse<*>): Boolean = result is ApiError

/** The API result as a resource: its data on success, a [ResourceFailure] otherwise. */
fun toResource(result: ApiResponse<*>): Any = when (result) {
    is ApiSuccess -> ResourceSuccess(result.data)
    is ApiError -> ResourceFailure()
}
