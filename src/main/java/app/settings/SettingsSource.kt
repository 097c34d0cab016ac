/*
 * Runs the settings request through apiCall, so callers get an ApiResponse.
 */
package app.settings

import app.api.ApiResponse
import app.api.apiCall
import com.google.gson.JsonObject

/** Loads the user's app settings from the server. */
class SettingsSource(private val api: SettingsApi) {
    suspend fun load(): ApiResponse<JsonObject> = apiCall { api.getSettings() }
}
