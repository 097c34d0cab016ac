/*
 * The base of the screen-facing outcomes. Every kind exposes its carried value through get(), so
 * callers can read it without checking which kind it is.
 */
package result

/**
 * The outcome of an operation as a screen shows it: a success carrying a value (often a message
 * string id), an error carrying the same kind of value and a code, or a plain [ValueState].
 */
abstract class ResultState {
    /** The value carried, whatever the outcome. */
    abstract fun get(): Any?

    /** The operation succeeded; [success] is its value. */
    data class Success(val success: Any?) : ResultState() {
        override fun get(): Any? = success
    }

    /** The operation failed with [code]; [success] is the value to show (a message id or null). */
    data class Error(val success: Any?, val code: Int = 0) : ResultState() {
        /**
         * Error keeps its shown value in a field named success, and get() returns it just as
         * Success does. The code defaults to 0.
         */
        override fun get(): Any? = success
    }
}
