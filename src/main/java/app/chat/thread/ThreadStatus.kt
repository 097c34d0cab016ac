/*
 * Sealed, so a when over it is exhaustive with ExistingThread alone.
 */
package app.chat.thread

/** Where the thread screen stands with its thread: the thread exists at the service. */
sealed interface ThreadStatus {
    object ExistingThread : ThreadStatus
}
