/*
 * Turns flow emissions into fragment actions, and the kind decides how each value is read. Kind 0
 * treats a value as a message id, enqueues a one-time worker with it, and hands the worker's
 * progress to the kind 1 ViewAssignmentObserver, which navigates back on failure and submits on
 * success. Kind 1 treats a value as a screen event and reports it with a snackbar.
 */
package submission.history

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import com.branelor.submit.R
import com.branelor.submit.assignment.ViewAssignmentFragment
import com.branelor.chat.ui.worker.MessageThreadWorker as AssignmentMessageThreadWorker
import extensions.showSnackbar
import kotlinx.coroutines.flow.FlowCollector

// kind 0: message id -> enqueue AssignmentMessageThreadWorker, observe its work info
// kind 1: ScreenEvent -> failure snackbar / success snackbar + navigateUp
class ViewAssignmentCollector(private val fragment: ViewAssignmentFragment, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The value is cast to String, so a null or non-String emission throws before
                // anything is enqueued.
                val request = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(
                        Data.Builder().putAll(mapOf("message_id" to value as String)).build()
                    )
                    .build()
                // The request is enqueued first and then watched by its id; observation is tied to
                // the view lifecycle, so updates stop when the view is destroyed.
                fragment.workManager.enqueue(request)
                fragment.workManager.getWorkInfoByIdLiveData(request.id)
                    .observe(fragment.viewLifecycleOwner, Observer(ViewAssignmentObserver(fragment, 1)))
            }
            else -> when (value as ScreenEvent) {
                is FailureEvent -> {
                    fragment.binding.root.showSnackbar(
                        R.string.failure_mark_submitted_snackbar_message
                    )
                }
                is SuccessEvent -> {
                    fragment.binding.root.showSnackbar(
                        R.string.assignment_marked_as_submitted_snackbar_message
                    )
                    // Navigation happens only after a success snackbar; on failure the screen
                    // stays open.
                    fragment.findNavController().navigateUp()
                }
                else -> {}
            }
        }
    }
}
