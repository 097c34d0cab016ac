package api

import com.branelor.auth.provider.repository.models.LanguageDTO
import com.branelor.auth.provider.repository.models.LocaleBody
import com.branelor.auth.provider.repository.models.PhoneLoginBody
import com.branelor.auth.provider.repository.models.RefreshTokenBody
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import com.branelor.auth.provider.repository.models.TimeZoneBody
import com.branelor.auth.provider.repository.models.TokenDTO
import com.branelor.chat.provider.repository.remote.models.UnreadCountDTO
import app.auth.requests.AuthRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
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

    /** Starts a sign-in by phone: the service sends a sign-in code to the number. */
    @POST("v1/auth/phone")
    suspend fun loginWithPhone(@Body body: PhoneLoginBody): Response<Unit>

    /** Signs in with a user name and password. */
    @POST("v1/auth/login")
    suspend fun login(@Body body: AuthRequest): Response<TokenDTO>

    /** Exchanges a refresh token for new session tokens. */
    @POST("v1/auth/token")
    suspend fun refreshToken(@Body body: RefreshTokenBody): Response<TokenDTO>

    /** The terms of use the user has to accept. */
    @GET("v1/terms-of-use")
    suspend fun getTermsOfUse(): Response<TermsOfUseDTO>

    /** Records that the signed-in user accepted the terms of use. */
    @POST("v1/terms-of-use/accept")
    suspend fun acceptTermsOfUse(): Response<Unit>

    /** The languages the app can be shown in. */
    @GET("v1/languages")
    suspend fun getLanguages(): Response<List<LanguageDTO>>

    /** Sets the language of the signed-in user. */
    @PUT("v1/users/me/locale")
    suspend fun updateLocale(@Body body: LocaleBody): Response<Unit>

    /** The time zones a user can choose from (IANA ids, such as "America/New_York"). */
    @GET("v1/timezones")
    suspend fun getTimezones(): Response<List<String>>

    /** Marks the chat thread [threadId] as read by the signed-in user. */
    @POST("v1/chat/threads/{threadId}/read")
    suspend fun markThreadAsRead(@Path("threadId") threadId: String): Response<Unit>

    /** How many chat threads hold messages the signed-in user has not read. */
    @GET("v1/chat/unread-count")
    suspend fun getChatUnreadCount(): Response<UnreadCountDTO>

    /** A page of the signed-in user's chat threads in the class [classId]. */
    @GET("v1/chat/threads")
    suspend fun getChatThreads(
        @retrofit2.http.Query("classId") classId: String,
        @retrofit2.http.Query("pageToken") pageToken: String? = null,
    ): Response<com.branelor.chat.provider.repository.remote.models.ChatListDTO>

    /** One chat thread with its participants. */
    @GET("v1/chat/threads/{threadId}")
    suspend fun getChatThread(@Path("threadId") threadId: String): com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
}
