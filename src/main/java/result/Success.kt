package result

/** A load that gave [data]. */
data class Success(val data: Any?) : Result()
