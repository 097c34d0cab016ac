/*
 * Produces a short error text for display.
 */
package rc

/** Shared helper that turns a failed call into a readable message. */
class CommonModule {
    /**
     * A throwable with no message falls back to its class name, for example "IOException".
     */
    fun messageOf(error: Throwable): String = error.message ?: error.javaClass.simpleName
}
