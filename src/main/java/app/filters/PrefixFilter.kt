/*
 * The set lives in the companion, so every caller shares the same prefixes; while the set is
 * empty, nothing is dropped.
 */
package app.filters

/**
 * Filters keys written as "prefix:rest": a key whose prefix is in [blockedPrefixes] is dropped.
 */
class PrefixFilter {
    companion object {
        /** The prefixes whose keys are dropped; none until one is added. */
        @JvmStatic
        val blockedPrefixes: MutableSet<String> = HashSet()
    }
}
