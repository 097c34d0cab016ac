/*
 * Routes each screen event from the view model's events flow to the kind 1 collector, which shows
 * a snackbar.
 */
package submission.history

import com.branelor.submit.assignment.ViewAssignmentFragment

suspend fun ViewAssignmentFragment.collectViewAssignmentState() {
    submitViewModel.mutableEvents.collect(
        ViewAssignmentCollector(
            this,
            1
        )
    )
}
