/*
 * Builds the navigation action to the assignment view, storing the id under the key that
 * ViewAssignmentFragmentArgs reads.
 */
package submission.history

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.submit.R

data class ViewAssignmentDirections(
    val assignmentId: String
): NavDirections {
    override val actionId: Int get() = R.id.view_assignment

    override val arguments: Bundle get() {
        val __result = Bundle()
        // The key must match the one fromBundle looks up, or the receiving screen throws for a
        // missing argument.
        __result.putString("assignmentId", this.assignmentId)
        return __result
    }

    override fun toString(): String = "ViewAssignment(assignmentId=$assignmentId)"
}
