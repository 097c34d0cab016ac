package coroutines

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/** Starting coroutines from screens and view models. */
object CoroutineHelpers {
    /**
     * Launches [block] in [scope]. Bit 0 of [mask] runs it without an extra [context], bit 1 with
     * the default [start]; a null [context] or [start] also takes the default.
     */
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = gg.f_2.f0(scope, context, start, block, mask)

    /** The coroutine scope of [owner]'s lifecycle (the name the attachments sheet calls). */
    fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** The coroutine scope of [owner]'s lifecycle. */
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
