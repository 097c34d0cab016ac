// Stand-in for kotlin.collections.EmptyList under its machine-made name: `y` = the empty list.
package gf

object A_2 {
    @JvmField
    val y: List<Nothing> = emptyList()
}
