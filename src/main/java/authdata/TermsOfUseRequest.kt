/*
 * A flow body that, when collected, calls the auth repository's getTermsOfUse once and emits
 * whatever it returns as the flow's only value; the continuation argument is never read.
 */
package authdata

import app.auth.AuthRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** The body of the terms-of-use flow: fetches the terms and emits the outcome (an app.core.Resource of the HTML). */
class TermsOfUseRequest(
    private val authRepository: AuthRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(authRepository.getTermsOfUse())
    }
}
