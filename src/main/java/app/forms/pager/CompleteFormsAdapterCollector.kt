/*
 * Watches the fragment adapter's load states and switches between the complete-forms list and the
 * empty-search text once a refresh has finished.
 */
package app.forms.pager

import androidx.paging.LoadState
import app.util.CommonUtils
import android.view.View
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

public final class CompleteFormsAdapterCollector(
    private val fragment: RoomsCompleteFormsFragment
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers use, with the continuation a launched block is created with (unused). */
    public constructor(fragment: RoomsCompleteFormsFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    public override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest drops work for an older load state when a newer one arrives, and the item
        // count is read fresh for each state.
        fragment.adapter.loadStateFlow.collectLatest { loadStates ->
            val isNotLoading = loadStates.refresh is LoadState.NotLoading
            val binding = fragment.binding
            binding.rvCompleteForms.setVisibility(
                if (isNotLoading && CommonUtils.isPositiveOrNull(fragment.adapter.getItemCount())) View.VISIBLE else 8
            )
            binding.tvFormsEmptySearch.setVisibility(
                if (isNotLoading && CommonUtils.isZeroOrNull(fragment.adapter.getItemCount())) View.VISIBLE else 8
            )
        }
    }
}
