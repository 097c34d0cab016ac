package app.text

import android.text.Html
import android.text.Spanned

/** HTML text for text views. */
object HtmlHelper {

    /** [html] as styled text, read in the legacy mode (blocks separated by blank lines). */
    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
