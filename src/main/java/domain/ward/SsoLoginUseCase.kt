/*
 * Exchanges an SSO code for credentials through the remote source. On success it stores the client
 * id, access token, expiry, refresh token and id token in the preference store, then returns an
 * empty ResourceSuccess.
 */
package domain.ward

import app.ward.WardRepository
import extensions.isFailure
import app.prefs.PreferenceStore
import resource.EmptyResult
import resource.ResourceError
import resource.ResourceSuccess

class SsoLoginUseCase (val repository: WardRepository) {
    suspend fun login(code: String): Any {
        val response = repository.remoteDataSource.loginWithSso(code)
        if (response.isFailure()) {
            return ResourceError()
        }
        val credentials = response.data.value
        // The cast throws ClassCastException if the local preferences object is not a
        // PreferenceStore.
        val preferences = repository.localDataSource.preferences as PreferenceStore
        preferences.saveCredentials(
            credentials.clientId,
            credentials.accessToken,
            credentials.expiresIn,
            credentials.refreshToken,
            credentials.idToken
        )
        return ResourceSuccess(EmptyResult.value)
    }
}
