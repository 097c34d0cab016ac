/*
 * Reads the default locale's language on every call; an empty language code falls back to "en".
 */
package Y5

import java.util.Locale

/**
 * The language that chat messages are translated into: the device's language, as its ISO 639 [code]
 * ("en", "es"...).
 */
class GetChatTranslationLocaleUseCase {

    data class ChatLocale(val code: String)

    operator fun invoke(): ChatLocale = ChatLocale(Locale.getDefault().language.ifEmpty { "en" })
}
