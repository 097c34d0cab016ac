package d4

/** The flags now in force, the last fetched ones, and the errors met while fetching. */
class FlagsState(@JvmField val current: FlagList, @JvmField val fetched: FlagList, @JvmField val errors: List<Any?>)
