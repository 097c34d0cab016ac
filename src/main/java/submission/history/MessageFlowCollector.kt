/*
 * Routes every value from the view model's snackbar event flow to the kind 0 collector, which
 * enqueues a message worker for it.
 */
package submission.history

import com.branelor.submit.assignment.ViewAssignmentFragment

suspend fun ViewAssignmentFragment.collectMessageFlow() {
    submitViewModel.mutableSnackbarEvents.collect(
        ViewAssignmentCollector(
            this,
            0
        )
    )
}
