/*
 * Wraps the two language endpoints as suspend calls that return a Resource.
 */
package language

import app.core.Resource
import resource.apiUnitResource

/** Saves the preferred language (a language tag) for the user, or for one device's notifications. */
class SetPreferredLanguageUseCase(private val api: LanguageApi) {
    /**
     * Both overloads send the same request body; only the endpoint differs.
     */
    suspend operator fun invoke(languageTag: String): Resource<Unit> =
        apiUnitResource { api.setUserLanguage(LanguageRequest(languageTag)) }

    /**
     * This overload chooses the device endpoint, keyed by deviceId.
     */
    suspend operator fun invoke(deviceId: String, languageTag: String): Resource<Unit> =
        apiUnitResource { api.setDeviceLanguage(deviceId, LanguageRequest(languageTag)) }
}
