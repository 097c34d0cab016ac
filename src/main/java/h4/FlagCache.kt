/*
 * Holds one flags state; volatile, so a write on one thread is seen by readers on others.
 */
package h4

import d4.FlagsState

/** Holds the latest feature flags state in memory. */
class FlagCache {
    @Volatile
    var state: FlagsState? = null
}
