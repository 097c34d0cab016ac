/*
 * A suspend function used as a flow body. When invoked with a collector, it calls loginWithPhone
 * once and emits the single result. The continuation argument is ignored.
 */
package authdata

import app.auth.AuthRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the phone sign-in flow: asks the service to send a sign-in code to [phoneNumber]
 * ([countryCode] is the calling code, when chosen) and emits the outcome (an app.core.Resource).
 */
class PhoneLoginRequest(
    private val authRepository: AuthRepository,
    private val phoneNumber: String,
    private val countryCode: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Nothing is caught here, so a failure thrown by loginWithPhone reaches the flow's
        // collector.
        collector.emit(authRepository.loginWithPhone(phoneNumber, countryCode))
    }
}
