// Stand-in for kotlinx.coroutines.flow's defaultKeySelector under the machine-made name Jf.q_2: `a` = the identity key selector of distinctUntilChanged.
package Jf

object q_2 {
    @JvmField
    val a: (Any?) -> Any? = { it }
}
