/*
 * Collects the view model's state flow into MessageThreadCollector kind 1, suspending until the
 * flow completes.
 */
package submission.history

import com.branelor.submit.assignment.SubmitAssignmentFragment

suspend fun SubmitAssignmentFragment.observeState(fragment: SubmitAssignmentFragment = this) {
    fragment.viewModel.listenForState().collect(MessageThreadCollector(fragment, 1))
}
