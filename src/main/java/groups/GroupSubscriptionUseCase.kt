package groups

import app.auth.AuthRepository
import app.core.Resource
import notifications.NotificationGroupsApi
import resource.apiUnitResource

/** Subscribes this device to a notification group, or unsubscribes it. */
class GroupSubscriptionUseCase(
    private val api: NotificationGroupsApi,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(subscriptionId: String, isUnsubscribe: Boolean): Resource<Unit> {
        val deviceId = authRepository.deviceIdStateView.value
        return apiUnitResource {
            if (isUnsubscribe) api.unsubscribe(deviceId, subscriptionId) else api.subscribe(deviceId, subscriptionId)
        }
    }
}
