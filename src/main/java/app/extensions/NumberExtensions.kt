package app.extensions

import app.util.CommonUtils

/** Whether this number is unset or above zero. */
fun Int?.isPositiveOrNull(): Boolean = CommonUtils.isPositiveOrNull(this)
