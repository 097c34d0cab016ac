package app.forms.pager

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.util.isPositiveOrNull
import app.util.isZeroOrNull
import com.branelor.forms.ui.RoomsPendingFormsFragment

suspend fun pendingFormsVisibilityCoroutine(
    fragment: RoomsPendingFormsFragment,
    loadStates: CombinedLoadStates
) {
    with(fragment) {
        with(binding) {
            // Both views stay hidden until loadStates.refresh is LoadState.NotLoading, so neither list
            // nor empty message shows before then.
            rvPendingForms.isVisible =
                loadStates.refresh is LoadState.NotLoading &&
                    adapter.itemCount
                        .isPositiveOrNull()

            tvFormsEmptySearch.isVisible =
                loadStates.refresh is LoadState.NotLoading &&
                        adapter.itemCount.isZeroOrNull()
        }
    }
}
