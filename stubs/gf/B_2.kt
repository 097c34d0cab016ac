// Stand-in for kotlin.collections.EmptyMap under its machine-made name: `y` = the empty map.
package gf

object B_2 {
    @JvmField
    val y: Map<Nothing, Nothing> = emptyMap()
}
