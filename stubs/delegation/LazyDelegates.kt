// Stand-in for kotlin's lazy(initializer) under a made-up name: hands on to the served lazy.
package delegation

object LazyDelegates {
    /** lazy(initializer): synchronized, computed once on first read. */
    fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(initializer)
}
