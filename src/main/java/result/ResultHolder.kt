/*
 * Hands its content to a single observer once, while still letting any reader see it. The first
 * call to getContentIfNotHandled or getStateIfNotHandled sets the handled flag, and nothing resets
 * it. data, requireValue and getValue ignore the flag. state wraps the content as a
 * ResultState.Success.
 */
package result

/**
 * A one-time result handed from a view model or repository to its screen: the [content] and a
 * flag telling whether it came from the network. Observers that must act once read it with
 * [getContentIfNotHandled]; the others read it with [data], [requireValue] or [getValue].
 */
open class ResultHolder<out T>(
    val content: T,
    val isNetwork: Boolean = false,
) {
    /** Whether an observer has already taken the content through [getContentIfNotHandled]. */
    var hasBeenHandled: Boolean = false
        /**
         * Only getContentIfNotHandled sets this flag.
         */
        private set

    /** The content the first time it is asked for, null after that. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            // The flag is set before the content is returned, so every later call gets null.
            hasBeenHandled = true
            content
        }

    /** The state carried, the first time it is asked for; null once handled. */
    fun getStateIfNotHandled(): T? = getContentIfNotHandled()

    /** The content, whether handled or not. */
    fun data(): T = content

    /** The content, whether handled or not. */
    fun requireValue(): T = content

    /** The content, whether handled or not. */
    fun getValue(): T = content

    /**
     * The content as a success state: a [ResultState.Success] as it is, any other content as a
     * success carrying its value ([ResultState.get] for a state).
     */
    val state: ResultState.Success
        get() = content as? ResultState.Success
            ?: ResultState.Success((content as? ResultState)?.get() ?: content)

    /** A result that carries a loaded [value]. */
    class Success<out T>(value: T) : ResultHolder<T>(value, false) {
        // The JVM getter is renamed so it doesn't clash with the inherited getValue() method.
        @get:JvmName("successValue")
        val value: T
            get() = content
    }
}
