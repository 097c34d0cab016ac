package result

/** A load that failed; [error] tells why (for example [GenericError]). */
data class Failure(val error: Any) : Result()
