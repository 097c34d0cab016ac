// Stand-in for the kotlinx.coroutines.flow facade under the machine-made name Jf.q0_2: c = MutableStateFlow(value).
package Jf

import kotlinx.coroutines.flow.MutableStateFlow

object q0_2 {
    fun <T> c(value: T): E0_2<T> = StateFlowE0_2(MutableStateFlow(value))
}
