package app.util

/**
 * True when the string is there and has at least one character; null counts as empty.
 */
fun String?.isNotEmpty(): Boolean = CommonUtils.isNotEmpty(this)
