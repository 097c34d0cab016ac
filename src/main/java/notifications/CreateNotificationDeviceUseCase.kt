/*
 * Builds the device registration request from two sources, the device id held by the auth
 * repository and the push token saved in preferences. It sends the request through the
 * notification groups API and wraps the answer in a Resource.
 */
package notifications

import app.auth.AuthRepository
import app.core.Resource
import preferences.SharedPreferencesManager
import resource.apiUnitResource

/**
 * Registers this device with the server for push notifications, under the app's device id and
 * the push token saved on the device.
 */
class CreateNotificationDeviceUseCase(
    private val api: NotificationGroupsApi,
    private val authRepository: AuthRepository,
    private val preferences: SharedPreferencesManager,
) {
    suspend operator fun invoke(): Resource<Unit> =
        apiUnitResource {
            api.createDevice(
                NotificationDeviceRequest(
                    deviceId = authRepository.deviceIdStateView.value,
                    pushToken = preferences.getString(PUSH_TOKEN_KEY, ""),
                )
            )
        }

    companion object {
        const val PUSH_TOKEN_KEY = "firebase_token"
    }
}
