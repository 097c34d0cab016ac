package extensions

/** Whether the list is unset or holds nothing. */
fun <T> List<T>?.isEmptyList(): Boolean = isNullOrEmpty()
