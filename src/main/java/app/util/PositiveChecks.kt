package app.util

/** Whether this number is set and above zero. */
fun Int?.isPositive(): Boolean = CommonUtils.isPositive(this)
