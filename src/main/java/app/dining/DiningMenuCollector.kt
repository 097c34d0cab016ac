/*
 * Submits each PagingData from the view model to the adapter. collectLatest cancels the previous,
 * still-suspended submission when a new one arrives.
 */
package app.dining

import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun DiningMenuCollector(fragment: DiningFragment) {
    fragment.viewModel.pagedDiningItems.collectLatest { pagingData ->
        DiningAdapterCollector(fragment, pagingData)
    }
}
