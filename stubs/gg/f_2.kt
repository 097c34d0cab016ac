// Stand-in for R8-merged static helpers under the machine-made name gg.f_2: f0 = kotlinx.coroutines launch$default, H0 = kotlin.ResultKt.throwOnFailure, M = lifecycleScope, h = dagger Preconditions.checkNotNullFromProvides, a = SupervisorJob().
package gg

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import dagger.internal.Preconditions
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import lf.JavaCoroutines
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
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        // Only an undispatched start calls invoke directly; the others go through create().
        return scope.launch(ctx, st, if (st == CoroutineStart.UNDISPATCHED) javaAware(block) else block)
    }

    /** `Result.throwOnFailure()` on the result an invokeSuspend receives. */
    @JvmStatic
    fun H0(result: Any?) = JavaCoroutines.throwOnFailure(result)

    @JvmStatic
    fun M(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> h(instance: T?): T = Preconditions.checkNotNullFromProvides(instance as T)

    @JvmStatic
    fun a(): CompletableJob = SupervisorJob()
}
