package app.util

/** Whether this number is set and zero. */
fun Int?.isZero(): Boolean = this == 0
