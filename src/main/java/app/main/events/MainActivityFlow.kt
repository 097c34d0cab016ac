/*
 * Wraps a flow so that each upstream value passes through a view-model-aware handler before it
 * reaches the downstream collector.
 */
package app.main.events

import com.branelor.app.main.activity.MainActivityViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [upstream] with each value handled by a [MainActivityFlowCollector] of the given [kind]. */
class MainActivityFlow(
    private val upstream: Flow<*>,
    private val model: MainActivityViewModel,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A new handler is made for each collection, so separate collections share no handler
        // state.
        val handler = MainActivityFlowCollector(collector, model, kind)
        upstream.collect { handler.emit(it) }
    }
}
