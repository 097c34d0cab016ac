package app.ext

/** Whether this value is the boolean true; null and any other value count as false. */
fun Any?.isTrue(): Boolean = this == true
