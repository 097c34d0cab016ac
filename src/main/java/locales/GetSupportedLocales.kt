/*
 * Fetches the language list as a Resource, passing the items through unchanged.
 */
package locales

import api.AuthApi
import app.core.Resource
import localization.SupportedLocalesSource
import resource.apiResource

/** Asks the service for the languages the app can be shown in. */
class GetSupportedLocales(private val api: AuthApi) : SupportedLocalesSource {
    /**
     * The mapper returns each result as it comes, so the list is not converted.
     */
    override suspend fun supportedLocales(): Resource<List<Any>> =
        apiResource({ api.getLanguages() }) { it }
}
