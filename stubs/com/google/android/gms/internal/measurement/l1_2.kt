// Stand-in for an R8-merged class under its machine-made name: as a type, androidx.activity.result.contract.ActivityResultContract; statics `c(ctx)` = kotlinx.coroutines.CoroutineScope(ctx), `f(scope, block)` = kotlinx.coroutines.channels.awaitClose, `v(x)` = kotlin.math.roundToLong.
package com.google.android.gms.internal.measurement

import androidx.activity.result.contract.ActivityResultContract
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** A served [ActivityResultContract]; the machine-made code uses it without type arguments. */
abstract class l1_2 : ActivityResultContract<Any?, Any?>() {
    companion object {
        @JvmStatic
        fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

        @JvmStatic
        suspend fun f(scope: ProducerScope<*>, block: () -> Unit) {
            scope.awaitClose(block)
        }

        @JvmStatic
        fun v(x: Double): Long = x.roundToLong()
    }
}
