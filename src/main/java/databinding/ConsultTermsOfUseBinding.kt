package databinding

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.branelor.media.settings.R

/**
 * Binding of layout consult_terms_of_use, written by hand in place of the data binding
 * compiler's: the toolbar, the page that shows the terms and the button that closes them.
 */
class ConsultTermsOfUseBinding(root: View) : ViewDataBinding(0, root, null) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val webView: WebView = root.findViewById(R.id.webView)
    val actionButton: View = root.findViewById(R.id.actionButton)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun bind(view: View): ConsultTermsOfUseBinding = ConsultTermsOfUseBinding(view)
    }
}
