// Stand-in for R8-merged static helpers under the machine-made name Ud.g_2: O = Flow.onEach, I = Flow.launchIn, j = Flow.collectLatest (kotlinx.coroutines.flow), c = Array.asList (kotlin.collections).
package Ud

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lf.javaAware

object g_2 {
    /** `flow.onEach(action)`, arguments in the order the callers give them. */
    fun <T> O(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(javaAware(action))

    fun <T> I(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    suspend fun <T> j(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectLatest(javaAware(action))

    fun <T> c(array: Array<out T>): List<T> = array.asList()
}
