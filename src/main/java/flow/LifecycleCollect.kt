/*
 * Starts lifecycle-aware collection and returns its job; cancelling that job ends the collection
 * for good.
 */
package flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] in [owner]'s scope while its lifecycle is at least [state], handing each value
 * to [action]; collection stops below that state and starts again when it is reached.
 */
fun <T> collectWithLifecycle(
    flow: Flow<T>,
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(state) {
        // Each restart calls collect again, so a cold flow starts over; a slow action delays the
        // next value.
        flow.collect { action(it) }
    }
}
