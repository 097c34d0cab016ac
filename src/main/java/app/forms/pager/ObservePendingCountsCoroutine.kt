/*
 * Collects adapterForms.f, and collectLatest drops an unfinished block when a newer value arrives.
 * Each pass shows the empty view when the adapter has no items and the list when it has some. It
 * then counts the loaded items by status, posts the pending count to pageNumberLiveData and stores
 * the completed count in currentPage.
 */
package app.forms.pager

import kotlinx.coroutines.CoroutineScope as C_2
import androidx.core.view.isVisible
import app.util.isPositiveOrNull
import app.util.isZeroOrNull
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.models.FormItemUI
import kotlinx.coroutines.flow.collectLatest

suspend fun C_2.observePendingCountsCoroutine(fragment: RoomsFormsFragment) {
    with(fragment) {
        var pendingCount = 0
        var completedCount = 0
        adapterForms.f
            .collectLatest {
                binding.clEmptyForms.isVisible =
                    adapterForms.itemCount.isZeroOrNull()

                binding.clFormsList.isVisible =
                    adapterForms.itemCount.isPositiveOrNull()

                // snapshot() holds only the items loaded so far. The comparison is with lowercase
                // "pending", so uppercase statuses are not counted. Null entries give a null
                // status and are skipped.
                pendingCount = adapterForms.snapshot().filter {
                    (it as FormItemUI?)?.responseStatus == "PENDING".lowercase()
                }.size

                completedCount = adapterForms.snapshot().filter {
                    (it as FormItemUI?)?.responseStatus == "COMPLETED".lowercase()
                }.size

                viewModel.pageNumberLiveData.postValue(pendingCount)
                viewModel.currentPage = completedCount
            }
    }
}
