package resource

import app.core.Resource

/**
 * One answer of the ward service: its [outcome], and on success its [data]. Callers check
 * `isFailure()` (extensions) before they read [data].
 */
class ServiceResponse<out T>(val outcome: Resource<T>) {
    /** The successful answer; throws when the call failed. */
    val data: ResourceSuccess<T>
        get() = outcome as? ResourceSuccess<T>
            ?: throw IllegalStateException("The call failed: $outcome")
}
