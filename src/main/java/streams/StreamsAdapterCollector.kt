/*
 * Mirrors the streams paging adapter's load state onto the screen: each load-state emission
 * recomputes the visibility of the list, the empty-results text, the badge pill and the progress
 * indicator. invoke suspends for as long as the flow is collected.
 */
package streams

import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.branelor.rooms.streams.ui.StreamsFragment
import app.util.CommonUtils
import kotlinx.coroutines.flow.collectLatest

internal class StreamsAdapterCollector(private val fragment: StreamsFragment) {

    suspend operator fun invoke() {
        fragment.adapter.loadStateFlow.collectLatest { loadState ->
            val themeBinding = fragment.binding
            // The list and the empty text both need a finished refresh, so while loading or after
            // an error both stay hidden.
            themeBinding.rvStreamsList.isVisible =
                loadState.refresh is LoadState.NotLoading &&
                    CommonUtils.isPositiveOrNull(fragment.adapter.itemCount)
            fragment.binding.txtEmptyResults.isVisible =
                loadState.refresh is LoadState.NotLoading &&
                    CommonUtils.isZeroOrNull(fragment.adapter.itemCount)
            // The badge reads the view model's current badge value once per emission instead of
            // observing it; a null count goes through intOrZero before the > 0 test.
            fragment.binding.badgePill.isVisible =
                loadState.refresh !is LoadState.Error &&
                    CommonUtils.intOrZero(fragment.streamsViewModel.getBadgesLiveData().value?.count) > 0
            fragment.binding.wlpProgressList.isVisible =
                loadState.refresh is LoadState.Loading
        }
    }
}
