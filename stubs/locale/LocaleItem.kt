// Stand-in for Compose UI text's Locale (androidx.compose.ui.text.intl.Locale, whose platform-locale constructor is internal) under a made-up name: one locale of a LocaleSet.
package locale

data class LocaleItem(val platformLocale: LocaleTag)
