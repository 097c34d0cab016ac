package submission.history

import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.branelor.submit.assignment.SubmitAssignmentFragment

/**
 * kind 0 runs the upload and returns Unit; any other kind returns the WorkManager for the
 * fragment's context.
 */
class FragmentCallback(private val fragment: SubmitAssignmentFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Upload is started before calling navigateUp on the nav controller, so it begins while the
                // fragment is still attached.
                fragment.viewModel.uploadAttachments()
                fragment.findNavController().navigateUp()
                return Unit
            }
            else -> return WorkManager.getInstance(fragment.requireContext())
        }
    }
}
