/*
 * A sealed three-state wrapper for loaded data. Every state holds a payload, so a screen can keep
 * showing data while loading or after an error.
 */
package app.state

/**
 * The state of something a screen loads: still loading, loaded, or failed with the server's
 * message and HTTP code. Each state carries a payload of the requested type.
 */
sealed class ResourceState<T> {
    abstract val data: T
}

data class LoadingState<T>(override val data: T) : ResourceState<T>()

data class SuccessState<T>(override val data: T) : ResourceState<T>()

/**
 * A code of 0 means no HTTP code was given.
 */
data class ErrorState<T>(
    override val data: T,
    val message: String? = null,
    val code: Int = 0,
) : ResourceState<T>()
