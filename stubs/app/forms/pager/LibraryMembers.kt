// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.forms.pager

import T1.G
import T1.e2_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import lf.JavaCoroutines
import lf.javaAware

/** PagingDataAdapter.loadStateFlow, each CombinedLoadStates seen through G. */
val PagingDataAdapter<*, *>.f: Flow<G>
    get() = loadStateFlow.map { G(it) }

/** PagingDataAdapter.submitData (suspending): presents data until the next one replaces it. */
suspend fun <T : Any> PagingDataAdapter<T, *>.u(data: e2_2<T>) = submitData(data.data)

/** PagingData.filter (PagingDataTransforms), handing the result on as the T1.e2_2 handle [u] takes. */
fun <T : Any> PagingData<T>.u(predicate: suspend (T) -> Boolean): e2_2<T> = e2_2(filter(javaAware(predicate)))

/** LifecycleOwner.repeatOnLifecycle with a Java-written suspend block (an lf.j_2 taking the scope). */
suspend fun LifecycleOwner.repeatOnLifecycle(state: Lifecycle.State, block: (Any?, Any?) -> Any?) =
    repeatOnLifecycle(state) {
        val scope = this
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> JavaCoroutines.invoke(block, scope, c) }
    }
