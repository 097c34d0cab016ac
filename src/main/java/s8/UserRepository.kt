/*
 * Wraps the users service's device-registration calls. Both calls send the device id from the
 * local source, and apiResource turns each answer into a Resource.
 */
package s8

import app.core.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resource.ErrorCode
import resource.ResourceSuccess
import resource.SearchFailure
import resource.apiResource
import t8.UserLocalSource
import w8.UserRemoteSource
import notifications.NotificationDevice

/** The user repository: the stored user and the users service. */
class UserRepository(@JvmField val local: UserLocalSource, @JvmField val remote: UserRemoteSource) {

    /**
     * A flow that, when collected, looks up this device's push registration and emits it: null
     * when the service does not know the device.
     */
    fun notificationDevice(): Flow<Resource<NotificationDevice?>> = flow {
        val answer = apiResource({ remote.api.getNotificationDevice(local.deviceId) }) { it }
        // A NOT_FOUND search failure is treated as an unregistered device and becomes a success
        // carrying null. Any other answer, success or failure, passes through unchanged.
        emit(if (answer is SearchFailure && answer.code == ErrorCode.NOT_FOUND) ResourceSuccess(null) else answer)
    }

    /** Registers this device for push notifications under [appKey]. */
    suspend fun createNotificationDevice(appKey: String): Resource<NotificationDevice> =
        apiResource({
            // The registration body joins the stored device id and push token with the given app
            // key.
            remote.api.createNotificationDevice(NotificationDevice(local.deviceId, local.pushToken, appKey))
        }) { it }
}
