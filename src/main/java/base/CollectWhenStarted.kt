package base

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Collects this flow in [owner]'s scope while its lifecycle is at least started, handing each
 * value to [action]; collection stops when the owner stops and starts again when it restarts.
 */
fun <T> Flow<T>.collectWhenStarted(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    flow.collectWithLifecycle(this, owner, action = action)
