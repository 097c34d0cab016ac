/*
 * Describes a navigation move to the submit-assignment graph, carrying one assignment id that the
 * navigation component reads through actionId and arguments.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.chat.R

data class ActionToSubmitAssignment(val assignmentId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_thread_fragment_to_submit_assignment_nav_graph

    override val arguments: Bundle
        get() {
            // Each read of arguments builds a new Bundle, so no bundle is shared between reads.
            val result = Bundle()
            result.putString("assignmentId", this.assignmentId)
            return result
        }

    override fun toString(): String =
        "ActionThreadFragmentToSubmitAssignmentNavGraph(assignmentId=$assignmentId)"
}
