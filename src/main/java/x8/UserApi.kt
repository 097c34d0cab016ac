package x8

import notifications.NotificationDevice
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Retrofit interface of the users service; Retrofit.create builds it in the singleton graph. */
interface UserApi {
    /** The device with [deviceId] as registered for push notifications (404 when it is not). */
    @GET("v1/notification-devices/{deviceId}")
    suspend fun getNotificationDevice(@Path("deviceId") deviceId: String): Response<NotificationDevice>

    /** Registers [device] for push notifications. */
    @POST("v1/notification-devices")
    suspend fun createNotificationDevice(@Body device: NotificationDevice): Response<NotificationDevice>
}
