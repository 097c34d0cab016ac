package core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Hands each value of [flow] to [block] while [owner] is at least [state]; collection stops when
 * it drops below and starts again when it comes back.
 */
fun <T> collectFlow(
    flow: Flow<T>,
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
) {
    // Launched in the lifecycle scope, so the whole collection ends when the owner is destroyed.
    owner.lifecycleScope.launch {
        // Each return to the state starts a fresh collect, so a cold flow starts over from its
        // beginning.
        owner.repeatOnLifecycle(state) {
            flow.collect { block(it) }
        }
    }
}
