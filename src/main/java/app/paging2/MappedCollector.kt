/*
 * Forwards each upstream PagingEvent downstream after rewriting its items with transform: mode 0
 * maps the items, every other mode filters them.
 */
package app.paging2

import kotlinx.coroutines.flow.FlowCollector

class MappedCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> downstream.emit((value as PagingEvent).mapItems(transform))
            else -> downstream.emit((value as PagingEvent).filterItems(transform))
        }
    }
}
