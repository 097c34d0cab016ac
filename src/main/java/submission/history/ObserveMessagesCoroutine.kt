/*
 * Collects the view model's snackbar event flow into MessageThreadCollector kind 0, suspending the
 * caller until that flow completes.
 */
package submission.history

import com.branelor.submit.assignment.SubmitAssignmentFragment

suspend fun SubmitAssignmentFragment.observeMessages(fragment: SubmitAssignmentFragment = this) {
    fragment.viewModel.getMutableSnackbarEvents().collect(
        MessageThreadCollector(fragment, 0)
    )
}
