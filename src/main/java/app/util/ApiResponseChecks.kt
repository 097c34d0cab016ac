package app.util

import app.api.ApiResponse
import app.api.ApiSuccess

/** True when the call answered with a body ([ApiSuccess]). */
fun ApiResponse<*>.isSuccess(): Boolean = this is ApiSuccess
