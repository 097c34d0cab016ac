// Stand-in for androidx.webkit's WebViewFeatureInternal (START_SAFE_BROWSING) under a made-up name (androidx.webkit is not served): the framework's support by API level; no WebView package glue.
package safebrowsing

import android.os.Build

object FeatureRegistry {
    /** START_SAFE_BROWSING: in the framework from API 27 (O_MR1). */
    @JvmField
    val startSafeBrowsing = Feature(Build.VERSION_CODES.O_MR1)

    class Feature(private val frameworkSdk: Int) {
        fun isSupportedByFramework(): Boolean = Build.VERSION.SDK_INT >= frameworkSdk

        /** No WebView package boundary interfaces are served here. */
        fun isSupportedByWebView(): Boolean = false

        // Below API 27 this gives false, while androidx.webkit also asks the installed WebView
        // package.
        fun isSupported(): Boolean = isSupportedByFramework() || isSupportedByWebView()
    }

    /** The features this stand-in knows, by androidx.webkit's names. */
    fun byName(name: String): Feature? = when (name) {
        "START_SAFE_BROWSING" -> startSafeBrowsing
        else -> null
    }
}
