package option

/** A value that may be missing: [Present] holds it, [Empty] has none. */
sealed class Option
