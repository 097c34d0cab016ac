/*
 * A FlowSource whose flow renews the access token once each time it is collected.
 */
package authdata

import app.auth.AuthRepository
import datasource.FlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A flow that renews the session from the stored refresh token and emits the outcome (an
 * app.core.Resource). [id] tells the graph's sources apart; every id renews the session.
 */
class RefreshTokenSource(val id: Int, private val authRepository: AuthRepository) : FlowSource {
    /**
     * flow {} is cold, so building the source makes no call, and each collection calls
     * refreshAccessToken again.
     */
    override val flow: Flow<Any?> = flow { emit(authRepository.refreshAccessToken()) }
}
