package app.login

import android.util.Base64
import com.branelor.auth.login.ui.TermsOfUseFragment

// Strips the document's inline styles and two styling classes before showing it in the WebView.
internal suspend fun TermsOfUseFragment.loadTermsOfUseHtml(html: String) {
    // Parses the HTML so the nodes can be edited before display.
    val document = com.bumptech.glide.c_2.d0(html)
    document.head().select("style").remove()
    document.body().removeClass("c20")
    document.body().removeClass("c22")

    // The edited document is serialized back to HTML.
    var center = document.html()
    var encodeToString =
        Base64.encodeToString(center.toByteArray(Charsets.UTF_8), 1)
    // Base64 data avoids escaping special characters in the HTML.
    binding?.webView?.loadData(encodeToString, "text/html; charset=utf-8", "base64")
}
