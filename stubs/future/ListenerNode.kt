// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture.Listener under a made-up name: the library's class is package-private, so callers can only name this type.
package future

/**
 * Empty here, while the library's Listener holds a task, its executor and the next listener.
 */
class ListenerNode
