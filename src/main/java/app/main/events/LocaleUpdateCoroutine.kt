/*
 * Stores the locale's language tag as the preferred language for the current device id, then emits
 * LanguageUpdated with the display name and tag to sectionFlow.
 */
package app.main.events

import language.LocaleInfo

suspend fun localeUpdateCoroutine(viewModel: com.branelor.app.main.activity.MainActivityViewModel, locale: java.util.Locale) {
    val deviceId = viewModel.authRepository.deviceId.value
    val languageTag = locale.toLanguageTag()
    viewModel.setPreferredLanguageUseCase.invoke(deviceId, languageTag)
    viewModel.sectionFlow.emit(LanguageUpdated(LocaleInfo(locale.displayName, languageTag)))
}
