/*
 * Flow wrapper that picks how to collect its upstream from mode: mode 0 wraps the downstream in a
 * LimitedCollector with count, any other mode in a CountingCollector.
 */
package app.paging2

import flowsupport.CountingCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModeFlow<T>(
    @JvmField val upstream: Flow<T>,
    @JvmField val count: Int,
    @JvmField val mode: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (mode) {
            0 -> upstream.collect(LimitedCollector(count, 1, collector))
            else -> {
                // A new counter per collect call keeps separate collections from sharing one
                // count.
                val intRef = Ref.IntRef()
                upstream.collect(CountingCollector(intRef, count, collector))
            }
        }
    }
}
