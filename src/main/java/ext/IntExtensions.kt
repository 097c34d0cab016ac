package ext

/** The value, or 0 when there is none. */
val Int?.intOrZero: Int
    get() = this ?: 0
