/*
 * Returns a cold flow that runs when collected. It looks up the user's setting entry in the auth
 * repository, sends a copy with the new flag, and emits one Resource. On success it first writes
 * the saved entry back to the repository.
 */
package notificationsettings

import app.auth.AuthRepository
import app.core.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resource.ResourceSuccess
import resource.apiResource
import services.Service

/**
 * Turns a service's notifications on a channel on or off on the server; the saved setting also
 * goes to the user's services in [authRepository], which the settings screens read.
 */
class NotificationSettingsRepository(
    private val api: NotificationSettingsApi,
    private val authRepository: AuthRepository,
) {
    fun updateNotificationSetting(service: String, channel: String, enabled: Boolean): Flow<Resource<Service>> = flow {
        // The user's entry for this service and channel, or a new one named after them.
        val current = authRepository.servicesStateView.value.firstOrNull { it.service == service && it.channel == channel }
            ?: Service(id = "$service-$channel", name = service, url = "", channel = channel)
        // Only the flag changes, and the rest of the entry goes to the server as it was found. The
        // identity mapper hands the saved Service on unchanged.
        val result = apiResource({ api.updateNotificationSetting(service, channel, current.copy(enabled = enabled)) }) { it }
        // The local copy is replaced only on success, so a failed save leaves the settings screens
        // showing what they showed before.
        if (result is ResourceSuccess) authRepository.updateService(result.data)
        emit(result)
    }
}
