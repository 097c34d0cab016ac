package common

/** Helpers for nullable booleans. */
object BooleanUtils {
    /** [value], or false when it is null. */
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false
}
