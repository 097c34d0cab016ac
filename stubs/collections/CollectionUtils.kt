// Stand-in for kotlin.collections' array helpers (ArraysKt.toMutableList) under a made-up name: hands on to the served Kotlin standard library.
package collections

object CollectionUtils {
    /** A new mutable list of [array]'s elements. */
    @JvmStatic
    fun <T> toMutableList(array: Array<out T>): MutableList<T> = array.toMutableList()
}
