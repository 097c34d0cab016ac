package helpers

/** Whether this number is 0 or missing. */
fun Int?.isZeroOrNull(): Boolean = this == null || this == 0
