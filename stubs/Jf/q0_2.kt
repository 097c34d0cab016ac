// Stand-in for the kotlinx.coroutines.flow facade under the machine-made name Jf.q0_2: c = MutableStateFlow(value), b = MutableSharedFlow$default(replay, extraBufferCapacity, onBufferOverflow, mask).
package Jf

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object q0_2 {
    fun <T> c(value: T): E0_2<T> = StateFlowE0_2(MutableStateFlow(value))

    /** Bits 0, 1, 2 of [mask] take the default replay, extraBufferCapacity, onBufferOverflow. */
    fun <T> b(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): MutableSharedFlow<T> =
        MutableSharedFlow(
            if (mask and 1 != 0) 0 else replay,
            if (mask and 2 != 0) 0 else extraBufferCapacity,
            if (mask and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow,
        )
}
