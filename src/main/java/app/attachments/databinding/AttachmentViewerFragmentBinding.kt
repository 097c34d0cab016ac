/*
 * Looks up both views once, in property initializers, when the binding is made from the fragment's
 * root view.
 */
package app.attachments.databinding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.branelor.app.R
import databinding.HandWrittenBinding

/**
 * Binding of layout attachment_viewer_fragment, written by hand in place of the data binding
 * compiler's: the web view that shows the attachment and the indicator shown while it loads.
 */
class AttachmentViewerFragmentBinding(root: View) : HandWrittenBinding(root) {
    val attachmentWebView: WebView = root.findViewById(R.id.attachmentWebView)
    val loadingIndicator: ProgressBar = root.findViewById(R.id.loadingIndicator)

    companion object {
        // bind adds nothing to the constructor; it gives the same Java-style static entry point as
        // the other bindings.
        @JvmStatic
        fun bind(view: View): AttachmentViewerFragmentBinding = AttachmentViewerFragmentBinding(view)
    }
}
