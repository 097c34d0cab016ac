package assignments

import app.core.Resource
import resource.apiResource

/** Loads assignments from the assignments service. */
class AssignmentsRepository(private val api: AssignmentsApi) {

    /** The assignment with [assignmentId], with the student's submission. */
    suspend fun getAssignment(assignmentId: String): Resource<AssignmentDTO> =
        apiResource({ api.getAssignment(assignmentId) }) { it }
}
