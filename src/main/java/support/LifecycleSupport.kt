/*
 * Starts coroutines in the owner's lifecycleScope that collect a flow only while the owner is at
 * or above a lifecycle state. Every collect function ends in the same launch and repeatOnLifecycle
 * pattern, and only the five-argument overload can choose a state other than STARTED. Cancelling
 * the returned Job stops collecting early; otherwise it ends when the scope does.
 */
package support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import safebrowsing.FeatureRegistry

/** Helpers the screens share: WebView feature checks and collecting a flow while a view lives. */
object LifecycleSupport {
    /** WebViewFeature.isFeatureSupported: false for a feature this app does not know. */
    fun isFeatureSupported(feature: String): Boolean =
        FeatureRegistry.byName(feature)?.isSupported() ?: false

    /** Collects [flow] into [collector] while [owner] is at least started. */
    fun <T> collectIn(flow: Flow<T>, owner: LifecycleOwner, collector: suspend (T) -> Unit): Job =
        owner.lifecycleScope.launch {
            // When the owner drops below STARTED the collection is cancelled, and each time the
            // owner is started again, collect runs afresh on the flow.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { collector(it) }
            }
        }

    /** The same as [collectIn]. */
    fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, collector: suspend (T) -> Unit): Job =
        collectIn(flow, owner, collector)

    /**
     * Collects [flow] while [owner] is at least [state] (STARTED when [state] is null or bit 2 of
     * [mask] is set), handing each value to [collector].
     */
    fun <T> collectWithLifecycle(
        flow: Flow<T>,
        owner: LifecycleOwner,
        state: Lifecycle.State?,
        collector: suspend (T) -> Unit,
        mask: Int,
    ): Job {
        // Worked cases: mask 4 with RESUMED still collects from STARTED, while mask 0 with RESUMED
        // waits for RESUMED.
        val minState = if (mask and 4 != 0 || state == null) Lifecycle.State.STARTED else state
        return owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(minState) {
                flow.collect { collector(it) }
            }
        }
    }
}
