/*
 * Handles values from two fragment flows, with kind choosing the path. Kind 0 treats each value as
 * a message id, starts a background worker for it and watches that work through
 * SubmitAssignmentObserver kind 4. Any other kind treats values as message states and reports the
 * outcome with a snackbar.
 */
package submission.history

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.branelor.submit.R
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.branelor.chat.ui.worker.MessageThreadWorker as AssignmentMessageThreadWorker
import extensions.showSnackbarRes
import kotlinx.coroutines.flow.FlowCollector

class MessageThreadCollector(private val fragment: SubmitAssignmentFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null id is not rejected here; it is stored under "message_id" in the worker's
                // input data as is.
                val arg = value as String?
                val oneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(AssignmentMessageThreadWorker::class.java)
                        .setInputData(
                            Data.Builder()
                                .putString("message_id", arg)
                                .build()
                        )
                        .build()
                val workManager = fragment.lazyValue.value
                workManager.enqueue(oneTimeWorkRequest)
                val workInfoLiveData =
                    workManager.getWorkInfoByIdLiveData(oneTimeWorkRequest.id)
                // Observation is bound to the view lifecycle, so it ends when the fragment's view
                // is destroyed. Kind 4 navigates back on FAILED and tells the view model the
                // thread was created on SUCCEEDED.
                workInfoLiveData.observe(
                    fragment.viewLifecycleOwner,
                    Observer(
                        SubmitAssignmentObserver(fragment, 4)
                    )
                )
            }
            else -> {
                // Only MessageSent leaves the screen; MessageFailed keeps it open with a failure
                // snackbar, and null or any other state does nothing.
                val messageState = value as MessageState?
                when (messageState) {
                    is MessageSent -> {
                        fragment.binding.root.showSnackbarRes(R.string.messaging_success_text)
                        fragment.findNavController().navigateUp()
                    }
                    is MessageFailed -> {
                        val root: View = fragment.binding.root;
                        root.showSnackbarRes(R.string.messaging_failure_text)
                    }
                    else -> {}
                }
            }
        }
    }
}
