package option

/** A value that is there. */
data class Present(val value: Any?) : Option()
