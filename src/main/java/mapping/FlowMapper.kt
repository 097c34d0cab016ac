/*
 * Turns a flow of Resource results into a flow of their data alone: collecting this collects the
 * upstream and forwards only ResourceSuccess values.
 */
package mapping

import app.core.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import resource.ResourceSuccess

/**
 * A flow of the data of [upstream]'s successful answers (failures are skipped). [id] is the number
 * the code was built with (2: the notification settings' schools).
 */
class FlowMapper<T>(
    private val upstream: Flow<Resource<T>>,
    val id: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect starts a new upstream collection; failures and other results are dropped,
        // so an upstream of only failures emits nothing.
        upstream.collect { result ->
            if (result is ResourceSuccess) collector.emit(result.data)
        }
    }
}
