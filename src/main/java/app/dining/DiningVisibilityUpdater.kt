package app.dining

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.media.dining.ui.DiningFragment
import livefeed.model.Event as DiningMenu
import app.util.isPositive
import app.util.isZero

/**
 * Syncs the dining fragment with the adapter's combined load states. Once refresh is NotLoading,
 * it pushes the loaded items and the first menu into the view model. It then shows or hides parts
 * of the screen: the outer container depends only on the refresh state, the list and details views
 * also need isPositive to hold for the item count, and the no-posts label needs isZero to hold.
 */
suspend fun DiningVisibilityUpdater(fragment: DiningFragment, uiState: CombinedLoadStates) {
    val isNotLoading = uiState.refresh is LoadState.NotLoading
    if (isNotLoading) {
        // snapshot() can include null placeholders, while items holds only the loaded entries.
        fragment.viewModel.setEvents(fragment.diningAdapter.snapshot().items)
        if (fragment.diningAdapter.itemCount.isPositive()) {
            // firstOrNull on the full snapshot can yield a placeholder null, and then the current
            // menu in mutableDiningItems is left unchanged.
            val firstMenu = fragment.diningAdapter.snapshot().firstOrNull() as DiningMenu?
            if (firstMenu != null) {
                fragment.viewModel.mutableDiningItems.value = firstMenu
            }
        }
    }
    val binding = fragment.binding
    // While refresh is Loading or Error, every view here is GONE, the empty label included. For
    // example, a NotLoading refresh with 0 items shows only the container and
    // tvDiningFragmentNoPosts.
    binding.clDiningFragment.visibility = if (isNotLoading) View.VISIBLE else View.GONE
    binding.nsvDining.visibility =
        if (isNotLoading && fragment.diningAdapter.itemCount.isPositive()) View.VISIBLE else View.GONE
    binding.clDiningFragmentDetails.visibility =
        if (isNotLoading && fragment.diningAdapter.itemCount.isPositive()) View.VISIBLE else View.GONE
    binding.rvDiningFragment.visibility =
        if (isNotLoading && fragment.diningAdapter.itemCount.isPositive()) View.VISIBLE else View.GONE
    binding.verticalSeparator.visibility =
        if (isNotLoading && fragment.diningAdapter.itemCount.isPositive()) View.VISIBLE else View.GONE
    binding.tvDiningFragmentNoPosts.visibility =
        if (isNotLoading && fragment.diningAdapter.itemCount.isZero()) View.VISIBLE else View.GONE
}
