/*
 * The Retrofit call and request body that register the device's push token.
 */
package repository

import retrofit2.http.Body
import retrofit2.http.POST

/** Registers this device's push token with the backend, which sends its notifications there. */
interface PushTokenApi {

    @POST("v1/devices/push-token")
    suspend fun registerPushToken(@Body request: PushTokenRequest)
}

/**
 * platform defaults to android, so callers pass only the token and the device id.
 */
data class PushTokenRequest(
    val token: String,
    val deviceId: String,
    val platform: String = "android",
)
