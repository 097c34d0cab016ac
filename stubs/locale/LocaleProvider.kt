// Stand-in for the current-locales half of Compose UI text's PlatformLocaleDelegate (internal there) under a made-up name.
package locale

interface LocaleProvider {
    fun currentLocales(): LocaleSet
}
