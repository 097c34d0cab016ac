/*
 * Sends a subscribe or unsubscribe call for this device's id. Through subscribe, it also maps a
 * failed search-style result to a subscription error. Group ids travel as strings, so group 42 is
 * sent as "42".
 */
package groups

import app.auth.AuthRepository
import app.core.Resource
import notifications.NotificationGroupsApi
import resource.ErrorCode
import resource.SearchFailure
import resource.apiUnitResource

/** Subscribes this device to a notification group, or unsubscribes it. */
class GroupSubscriptionUseCase(
    private val api: NotificationGroupsApi,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(subscriptionId: String, isUnsubscribe: Boolean): Resource<Unit> {
        // Read when the call is made, so it uses whichever device id is current at that moment.
        val deviceId = authRepository.deviceIdStateView.value
        return apiUnitResource {
            // The flag chooses the endpoint; both endpoints take the device id first and the group
            // id second.
            if (isUnsubscribe) api.unsubscribe(deviceId, subscriptionId) else api.subscribe(deviceId, subscriptionId)
        }
    }

    /**
     * Subscribes the device to the group with [groupId] (unsubscribes it when [isUnsubscribe]); a
     * failure comes back as [SubscriptionFailure], NOT_FOUND when the server no longer knows the
     * device.
     */
    suspend fun subscribe(groupId: Long, isUnsubscribe: Boolean): Resource<Unit> =
        when (val result = invoke(groupId.toString(), isUnsubscribe)) {
            is SearchFailure -> SubscriptionFailure(
                if (result.code == ErrorCode.NOT_FOUND) SubscriptionError.NOT_FOUND else SubscriptionError.FAILED,
                result.message,
            )
            else -> result
        }
}
