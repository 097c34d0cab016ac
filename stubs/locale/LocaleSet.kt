// Stand-in for Compose UI text's LocaleList (androidx.compose.ui.text.intl.LocaleList) under a made-up name: the locales in order of preference.
package locale

data class LocaleSet(val localeList: List<LocaleItem>)
