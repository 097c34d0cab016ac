// Stand-in for androidx.webkit's WebViewFeatureInternal class initialisation under a made-up name (androidx.webkit is not served): reading it sets nothing up.
package webviewsupport

object SafeBrowsingInit {
    /** Read once before a feature check; the check needs nothing loaded here. */
    @JvmField
    val token: Any = Any()
}
