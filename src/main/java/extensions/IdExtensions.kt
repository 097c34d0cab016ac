package extensions

/** Whether this is a server id: present and above zero. */
fun Long?.isValidId(): Boolean = this != null && this > 0L

/** Whether this is a server id: present and not blank. */
fun String?.isValidId(): Boolean = !isNullOrBlank()

/** This number, or 0 when null. */
fun Int?.orZero(): Int = this ?: 0

/** This number, or 0 when null. */
fun Long?.orZero(): Long = this ?: 0L
