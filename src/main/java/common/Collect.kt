/*
 * Forwards each flow value to a callback while the owner is started, by handing everything to
 * collectWithLifecycle.
 */
package common

import androidx.lifecycle.LifecycleOwner
import flow.collectWithLifecycle
import kotlinx.coroutines.flow.Flow

/** Hands each value of [flow] to [action] while [owner] is started (see [collectWithLifecycle]). */
fun <T> collect(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit) {
    collectWithLifecycle(flow, owner, action = action)
}
