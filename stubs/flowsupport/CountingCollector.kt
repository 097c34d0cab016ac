// Stand-in for kotlinx.coroutines.flow's drop(count) collector (FlowKt__LimitKt$drop$2$1, private to the library) under a made-up name: skips the first count values, then passes the rest on.
package flowsupport

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CountingCollector<T>(
    @JvmField val skipped: Ref.IntRef,
    @JvmField val count: Int,
    @JvmField val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (skipped.element >= count) {
            downstream.emit(value)
        } else {
            ++skipped.element
        }
    }
}
