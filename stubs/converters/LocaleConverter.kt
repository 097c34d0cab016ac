// Stand-in for the parseLanguageTag half of Compose UI text's PlatformLocaleDelegate (internal there) under a made-up name.
package converters

import locale.LocaleTag

interface LocaleConverter {
    fun parseLanguageTag(languageTag: String): LocaleTag
}
