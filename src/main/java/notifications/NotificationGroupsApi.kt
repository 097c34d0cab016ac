/*
 * Declares the request body for device registration and the Retrofit endpoints for notification
 * groups and subscriptions. A subscription is addressed by the device id and the group id in its
 * path, and one PUT, GET or DELETE on that path subscribes, checks or unsubscribes.
 */
package notifications

import organization.Organization
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** A device that receives push notifications: the app's device id and its push token. */
data class NotificationDeviceRequest(
    val deviceId: String,
    val pushToken: String,
    val platform: String = "android",
)

/** The organizations whose notification groups the user can subscribe to, and the device's subscriptions. */
interface NotificationGroupsApi {
    /**
     * Lists organizations, which hold the groups a device can subscribe to.
     */
    @GET("v1/notification-groups")
    suspend fun getNotificationGroups(): Response<List<Organization>>

    @POST("v1/notification-devices")
    suspend fun createDevice(@Body request: NotificationDeviceRequest): Response<Unit>

    /**
     * The same path serves subscribe, check and unsubscribe, told apart only by the HTTP method.
     */
    @PUT("v1/notification-devices/{deviceId}/subscriptions/{groupId}")
    suspend fun subscribe(@Path("deviceId") deviceId: String, @Path("groupId") groupId: String): Response<Unit>

    /** Answers 200 while the device is subscribed to the group, 404 when it is not. */
    @GET("v1/notification-devices/{deviceId}/subscriptions/{groupId}")
    suspend fun getSubscription(@Path("deviceId") deviceId: String, @Path("groupId") groupId: String): Response<Unit>

    @DELETE("v1/notification-devices/{deviceId}/subscriptions/{groupId}")
    suspend fun unsubscribe(@Path("deviceId") deviceId: String, @Path("groupId") groupId: String): Response<Unit>
}
