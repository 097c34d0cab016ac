// Stand-in for kotlinx.coroutines.BuildersKt.launch$default under a made-up name: hands on to the launch$default stand-in gg.f_2.f0.
package taskbuilders

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

object TaskBuilders {
    /**
     * scope.launch(context, start, block). Bit 1 of [defaults] means "default context", bit 2
     * "default start", as in the compiled launch$default.
     */
    @JvmStatic
    fun launchTask(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = gg.f_2.f0(scope, context, start, block, defaults)
}
