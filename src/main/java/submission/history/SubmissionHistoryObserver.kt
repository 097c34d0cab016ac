/*
 * Sends every history list that the view model emits to the adapter. collectLatest drops a handler
 * that is still running when a newer list arrives.
 */
package submission.history

import com.branelor.submit.assignment.SubmissionHistoryFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SubmissionHistoryFragment.observeSubmissionHistory() {
    viewModel.submissionHistory.collectLatest { items ->
        adapter.submitList(items)
    }
}
