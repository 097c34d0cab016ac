/*
 * A single suspend call that returns the service's language list.
 */
package localization

import app.core.Resource

/** The languages the app can be shown in, as the service lists them (LanguageDTOs). */
interface SupportedLocalesSource {
    /**
     * The items are untyped and are mapped by the caller.
     */
    suspend fun supportedLocales(): Resource<List<Any>>
}
