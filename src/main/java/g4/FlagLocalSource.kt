/*
 * Exposes the cache's current flags state, read again on each access.
 */
package g4

import d4.FlagsState
import h4.FlagCache

/** Reads the feature flags from the in-memory cache. */
class FlagLocalSource(private val cache: FlagCache) {
    val state: FlagsState? get() = cache.state
}
