package app.api

/** A call that answered 2xx with a body. */
data class ApiSuccess<out T>(val data: T) : ApiResponse<T>()
