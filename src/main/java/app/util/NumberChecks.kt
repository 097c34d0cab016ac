package app.util

/** Whether this count is unset or above zero. */
fun Int?.isPositiveOrNull(): Boolean = CommonUtils.isPositiveOrNull(this)

/** Whether this count is unset or zero. */
fun Int?.isZeroOrNull(): Boolean = CommonUtils.isZeroOrNull(this)

/** Whether this count is unset or zero (the name some callers use). */
fun Int?.isNullOrZero(): Boolean = CommonUtils.isZeroOrNull(this)
