package common

/** This number, or 0 when there is none. */
fun Int?.intOrZero(): Int = this ?: 0
