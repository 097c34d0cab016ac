/*
 * A suspend block that calls submitAssignment on the view model in whatever coroutine scope runs
 * it; the scope itself is not used.
 */
package submission.history

import com.branelor.submit.assignment.SubmitAssignmentViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The submit button's work once the files it needs are attached: hands the assignment in. */
class SubmitAssignmentAction(
    private val viewModel: SubmitAssignmentViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitAssignment()
    }
}
