package app.util

/** Whether this count is unset or above zero. */
fun Int?.isPositiveOrNull(): Boolean = CommonUtils.isPositiveOrNull(this)
