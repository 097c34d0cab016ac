/*
 * Runs the posts collector and the load-state collector side by side. invoke returns only when
 * both end, and cancelling it cancels both.
 */
package streams

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * What the stream screen collects while started: the paged posts into its adapter, and the
 * adapter's load states into the list, empty text, badge pill and progress views.
 */
internal class StreamsLifecycleBlock(private val fragment: StreamsFragment) {

    suspend operator fun invoke() = coroutineScope {
        launch { StreamsListCollector(fragment).invoke() }
        launch { StreamsAdapterCollector(fragment).invoke() }
    }
}
