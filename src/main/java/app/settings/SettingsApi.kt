/*
 * Retrofit endpoint for the user's settings, read as raw JSON.
 */
package app.settings

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET

/** The app settings the server keeps for the signed-in user. */
interface SettingsApi {
    @GET("v1/settings")
    suspend fun getSettings(): Response<JsonObject>
}
