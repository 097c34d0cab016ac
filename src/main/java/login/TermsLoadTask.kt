/*
 * A coroutine body for the terms screen. It disables the accept button, then hands over to
 * collectTermsOfUse; the scope argument is not used.
 */
package login

import app.login.collectTermsOfUse
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Started in the terms screen's lifecycle scope once its WebView is set up: the accept button
 * waits until the terms were read to their end, and the view model's states (the terms' HTML,
 * accepted, accepting, error) are shown as they come.
 */
class TermsLoadTask(
    private val fragment: TermsOfUseFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The button is disabled before collecting starts, so it stays off until
        // TermsEventCollector sees ScrolledToEnd.
        fragment.binding?.primaryButton?.isEnabled = false
        fragment.collectTermsOfUse()
    }
}
