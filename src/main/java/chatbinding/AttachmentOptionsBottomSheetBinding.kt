/*
 * Looks up the option rows of an attachment's bottom sheet once, from the sheet's root, and
 * exposes them as fields. inflate builds the layout and hands it to bind.
 */
package chatbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.app.R

/**
 * Binding of layout attachment_options_bottom_sheet, written by hand in place of the view binding
 * compiler's: the option rows of one chat attachment.
 */
class AttachmentOptionsBottomSheetBinding(private val rootView: LinearLayout) {
    val btnPreviewAttachment: TextView = rootView.findViewById(R.id.btnPreviewAttachment)
    val btnDownloadAttachment: TextView = rootView.findViewById(R.id.btnDownloadAttachment)
    val btnReportAttachment: TextView = rootView.findViewById(R.id.btnReportAttachment)
    val btnReportAttachmentDisabled: TextView = rootView.findViewById(R.id.btnReportAttachmentDisabled)
    val btnRemoveFlag: TextView = rootView.findViewById(R.id.btnRemoveFlag)
    val btnRestrictedOption: TextView = rootView.findViewById(R.id.btnRestrictedOption)

    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): AttachmentOptionsBottomSheetBinding = AttachmentOptionsBottomSheetBinding(view as LinearLayout)

        /**
         * With attachToParent true, the inflater returns the parent, so bind would receive the
         * parent rather than the sheet's own root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentOptionsBottomSheetBinding =
            bind(inflater.inflate(R.layout.attachment_options_bottom_sheet, parent, attachToParent))
    }
}
