/*
 * Looks up the terms screen's toolbar, web view and close button once, when the binding is
 * constructed.
 */
package databinding

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.branelor.media.settings.R

/**
 * Binding of layout consult_terms_of_use, written by hand in place of the data binding
 * compiler's: the toolbar, the page that shows the terms and the button that closes them.
 */
class ConsultTermsOfUseBinding(root: View) : HandWrittenBinding(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val webView: WebView = root.findViewById(R.id.webView)
    /**
     * Typed as a plain View, so any view type in the layout works.
     */
    val actionButton: View = root.findViewById(R.id.actionButton)

    companion object {
        @JvmStatic
        fun bind(view: View): ConsultTermsOfUseBinding = ConsultTermsOfUseBinding(view)
    }
}
