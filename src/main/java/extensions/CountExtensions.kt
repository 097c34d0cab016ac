package extensions

/** Whether this count is present and not zero. */
fun Int?.isNonZero(): Boolean = this != null && this != 0
