package submission.history

import android.os.Bundle
import androidx.navigation.NavDirections

data class ViewAssignmentDirections(
    val assignmentId: String
): NavDirections {
    /**
     * This action id must match a navigation action that declares an assignmentId argument.
     */
    override fun getActionId(): Int = R.id.view_assignment

    override fun getArguments(): Bundle {
        val __result = Bundle()
        // This key must match the one fromBundle reads, "assignmentId".
        __result.putString("assignmentId", this.assignmentId)
        return __result
    }

    override fun toString(): String = "ViewAssignment(assignmentId=$assignmentId)"
}
