/*
 * Sets three list views from one paging load state: the two empty-list texts show only after a
 * finished refresh with no items, and the progress view shows only while a refresh is loading.
 */
package app.chat.thread

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.chat.ui.MessagesListFragment
import app.util.isNullOrZero

fun MessagesListStateUpdater(
    it: CombinedLoadStates,
    fragment: MessagesListFragment
) = with(fragment) {
    binding.tvNoMessages.setVisibility(
        if (it.refresh is LoadState.NotLoading && adapter.itemCount.isNullOrZero()) View.VISIBLE else View.GONE
    )
    binding.tvCreateMessage.setVisibility(
        if (it.refresh is LoadState.NotLoading && adapter.itemCount.isNullOrZero()) View.VISIBLE else View.GONE
    )
    // An error refresh is neither NotLoading nor Loading, so it hides all three views.
    binding.wlpProgressList.setVisibility(
        if (it.refresh is LoadState.Loading) View.VISIBLE else View.GONE
    )
}
