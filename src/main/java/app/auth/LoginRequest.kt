/*
 * Wraps one sign-in in a cold flow: nothing is sent until the flow is collected, and each
 * collection calls authenticate again.
 */
package app.auth

import app.auth.requests.AuthRequest
import datasource.FlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The user name and password sign-in as a flow: signs in through [AuthRepository.authenticate]
 * (which stores the session's tokens and marks the user logged in) and emits its outcome, an
 * app.api.ApiResponse. [id] tells the graph's sources apart; every id signs in.
 */
class LoginRequest(
    private val authRepository: AuthRepository,
    private val username: String,
    private val password: String,
    @Suppress("unused") val id: Int,
) : FlowSource {
    /**
     * Emits exactly one value, the response, then completes; anything authenticate throws reaches
     * the collector.
     */
    override val flow: Flow<Any?> = flow { emit(authRepository.authenticate(AuthRequest(username, password))) }
}
