package base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import core.collectFlow
import kotlinx.coroutines.flow.Flow

/**
 * Hands each value of this flow to [action] while [owner] is started; collection stops when it
 * drops below and starts again when it comes back.
 */
fun <T> Flow<T>.observeFlow(owner: LifecycleOwner, action: suspend (T) -> Unit) =
    collectFlow(this, owner, Lifecycle.State.STARTED, action)
