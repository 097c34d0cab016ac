// Stand-in for kotlin.collections.ArraysKt (indexOf) under its machine-made name: hands on to the served library.
package arrays

object ArrayHelpers {
    /** The index of the first [element] in [array], -1 when it holds none. */
    @JvmStatic
    fun <T> indexOf(element: T, array: Array<out T>): Int = array.indexOf(element)
}
