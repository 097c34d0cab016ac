/*
 * A coroutine body launched after a message is shown. It ignores its scope and makes a single
 * emit.
 */
package login

import com.branelor.auth.login.ui.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Follows a shown message with a one-time event: the message goes out on resultEvents, so a
 * screen that collects them can show it once (as a snackbar) as well.
 */
class MessageFollowUpTask(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The emitted value is whatever loadingStateView holds when this runs, so the message has
        // to be in that state before the task is launched.
        viewModel.resultEvents.emit(viewModel.loadingStateView.value)
    }
}
