/*
 * Defines the Retrofit endpoints that save a language tag, sent as the JSON body {language}.
 */
package language

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** A preferred language as a BCP 47 tag. */
data class LanguageRequest(val language: String)

/** Where the user's and each device's preferred language is saved. */
interface LanguageApi {
    /**
     * The user is taken from the request's authorization, so no id is sent.
     */
    @PUT("v1/users/me/language")
    suspend fun setUserLanguage(@Body request: LanguageRequest): Response<Unit>

    /**
     * deviceId is put into the path as given.
     */
    @PUT("v1/notification-devices/{deviceId}/language")
    suspend fun setDeviceLanguage(@Path("deviceId") deviceId: String, @Body request: LanguageRequest): Response<Unit>
}
