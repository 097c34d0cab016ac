package extensions

/** Checks on booleans that may be unset. */
object BooleanExtensions {
    /** Whether [value] is set and true; null counts as false. */
    fun isTrue(value: Boolean?): Boolean = value == true
}

/** Whether this is set and true; null counts as false. */
val Boolean?.isTrue: Boolean
    get() = this == true
