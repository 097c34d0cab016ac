// Stand-in for kotlinx.coroutines.flow.DistinctFlowImpl under its machine-made name: g_2(upstream, areEquivalent) = upstream.distinctUntilChanged(areEquivalent); z = key selector, A = areEquivalent.
package Jf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class g_2(upstream: Flow<Any?>, @JvmField val A: (Any?, Any?) -> Boolean) :
    Flow<Any?> by upstream.distinctUntilChanged(A) {
    @JvmField
    val z: (Any?) -> Any? = q_2.a
}
