// Stand-in for Compose UI text's AndroidLocale (androidx.compose.ui.text.intl, internal there) under a made-up name: a platform locale wrapping a java.util.Locale.
package locale

data class LocaleTag(val javaLocale: java.util.Locale)
