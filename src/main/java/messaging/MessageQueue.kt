/*
 * Wraps each account-service call in apiResource, together with the matching ChatMapper function,
 * and returns the outcome as a ServiceResponse. Callers get mapped domain types (user profile, SSO
 * credentials, wards) rather than raw API answers.
 */
package messaging

import app.account.SsoCredentials
import app.account.UserProfile
import app.ward.dto.SsoCodeBody
import model.Ward
import o9.ChatApi
import o9.ChatMapper
import resource.ServiceResponse
import resource.apiResource

/**
 * The remote source of the ward data: calls the account service through [chatApi] and maps its
 * answers with [chatMapper].
 */
class MessageQueue(@JvmField val chatApi: ChatApi, @JvmField val chatMapper: ChatMapper) {

    /**
     * The request is passed as a lambda, so it runs only when apiResource invokes it, not when
     * this method builds the call.
     */
    suspend fun getCurrentUser(): ServiceResponse<UserProfile> =
        ServiceResponse(apiResource({ chatApi.getCurrentUser() }, chatMapper::toUserProfile))

    suspend fun loginWithSso(code: String): ServiceResponse<SsoCredentials> =
        ServiceResponse(apiResource({ chatApi.loginWithSso(SsoCodeBody(code)) }, chatMapper::toCredentials))

    suspend fun getWards(clientUrn: String): ServiceResponse<List<Ward>> =
        ServiceResponse(apiResource({ chatApi.getWards(clientUrn) }, chatMapper::toWards))
}
