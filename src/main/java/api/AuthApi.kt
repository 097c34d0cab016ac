package api

import com.branelor.auth.provider.repository.models.TimeZoneBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/** The auth service's REST endpoints for the signed-in user's device and profile. */
interface AuthApi {

    /** Registers the device's push (FCM) token for [userId]. */
    @FormUrlEncoded
    @POST("v1/users/{userId}/push-tokens")
    suspend fun registerFcmToken(
        @Path("userId") userId: String,
        @Field("token") token: String,
    ): Response<Unit>

    /** Ends the session of [userId] on this device, whose push token is [token]. */
    @FormUrlEncoded
    @POST("v1/users/{userId}/sessions/refresh")
    suspend fun refreshSession(
        @Path("userId") userId: String,
        @Field("token") token: String,
    ): Response<Unit>

    /** Sets the time zone of [userId]. */
    @PATCH("v1/users/{userId}")
    suspend fun updateTimeZone(
        @Path("userId") userId: String,
        @Body body: TimeZoneBody,
    ): Response<Unit>
}
