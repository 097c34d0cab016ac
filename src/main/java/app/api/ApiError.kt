package app.api

/**
 * A call that failed. [error] is the cause: a retrofit2.HttpException for a non-2xx answer, the
 * exception the call threw, or [UnknownApiError] when nothing more is known.
 */
data class ApiError(val error: Any) : ApiResponse<Nothing>()
