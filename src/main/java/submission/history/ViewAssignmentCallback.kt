/*
 * Runs one of two fragment actions when invoked, chosen by the kind passed at construction.
 */
package submission.history

import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.branelor.submit.assignment.ViewAssignmentFragment

// kind 0: confirm dialog action -> uploadAttachments + navigateUp
// kind 1: WorkManager.getInstance(requireContext())
class ViewAssignmentCallback(private val fragment: ViewAssignmentFragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                fragment.submitViewModel.uploadAttachments()
                fragment.findNavController().navigateUp()
                // Unit is returned because invoke must yield Any; only kind 1 gives a meaningful
                // result, the WorkManager instance.
                Unit
            }
            else -> WorkManager.getInstance(fragment.requireContext())
        }
}
