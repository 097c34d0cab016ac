// Stand-in for R8-merged static helpers under the machine-made name gg.f_2: f0 = kotlinx.coroutines launch$default.
package gg

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lf.javaAware

object f_2 {
    /**
     * `launch$default(scope, context, start, block, mask)`: bit 0 of [mask] takes the default
     * context, bit 1 the default start.
     */
    @JvmStatic
    fun f0(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job {
        // A null context or start also takes the default here, while kotlinx.coroutines'
        // launch$default throws on a null argument.
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        // Only an undispatched start calls invoke directly; the others go through create().
        return scope.launch(ctx, st, if (st == CoroutineStart.UNDISPATCHED) javaAware(block) else block)
    }
}
