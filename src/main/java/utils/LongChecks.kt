package utils

/** This value, or 0 when there is none. */
fun Long?.longOrZero(): Long = this ?: 0L

/** Whether this value is unset or above zero. */
fun Long?.isPositiveLongOrNull(): Boolean = this == null || this > 0L
