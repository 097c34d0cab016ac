package d4

/** One set of feature flag values and whether it came from the cache. */
class FlagList(@JvmField val flags: Map<out String, Any?>, @JvmField val fromCache: Boolean)
