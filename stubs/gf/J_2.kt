// Stand-in for the kotlin.collections facade (MapsKt) under the machine-made name gf.J_2: V0 = emptyMap(), whose result the callers drop.
package gf

object J_2 {
    fun V0(): Map<Any?, Any?> = emptyMap()
}
