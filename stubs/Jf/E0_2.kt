// Stand-in for kotlinx.coroutines.flow.MutableStateFlow under its machine-made name: k = compareAndSet, l = setValue; made by Jf.q0_2.c over a real MutableStateFlow.
package Jf

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface E0_2<T> : MutableStateFlow<T>, j0_2<T> {
    fun k(expect: T, update: T): Boolean = compareAndSet(expect, update)

    fun l(value: T) {
        this.value = value
    }
}

/** The E0_2 that Jf.q0_2.c makes: every MutableStateFlow member is the served one's. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
internal class StateFlowE0_2<T>(flow: MutableStateFlow<T>) : E0_2<T>, MutableStateFlow<T> by flow {
    override fun toString(): String = "MutableStateFlow(value=$value)"
}
