package o9

import app.ward.dto.SsoCodeBody
import app.ward.dto.SsoTokenDTO
import app.ward.dto.UserProfileDTO
import app.ward.dto.WardDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface of the account service behind the ward data (the signed-in user, single
 * sign-on, the user's wards); Retrofit.create builds it in the singleton graph.
 */
interface ChatApi {

    /** The signed-in user. */
    @GET("v1/users/me")
    suspend fun getCurrentUser(): Response<UserProfileDTO>

    /** Exchanges a single sign-on authorization code for the account's tokens. */
    @POST("v1/auth/sso/token")
    suspend fun loginWithSso(@Body body: SsoCodeBody): Response<SsoTokenDTO>

    /** The wards of the account whose sign-on client urn is [client]. */
    @GET("v1/wards")
    suspend fun getWards(@Query("client") client: String): Response<List<WardDTO>>
}
