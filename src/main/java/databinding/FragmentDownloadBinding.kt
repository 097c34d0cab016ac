/*
 * Holds the download screen's name and button views. Assigning file writes the name straight into
 * the text view, so no rebinding is ever pending and the overridden binding hooks do nothing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.materials.R
import com.branelor.materials.documents.ui.models.DocumentFile

/** Binding of layout fragment_download (a document being downloaded), written by hand: its name. */
class FragmentDownloadBinding(root: View) : ViewDataBinding(0, root, null) {
    val downloadFileName: TextView = root.findViewById(R.id.downloadFileName)
    val downloadButton: Button = root.findViewById(R.id.downloadButton)

    var file: DocumentFile? = null
        set(value) {
            field = value
            // A file named report with extension pdf shows "report.pdf"; a null file clears the
            // text.
            downloadFileName.text = value?.let { "${it.fileName}.${it.fileExtension}" }
        }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    companion object {
        /**
         * The layout is inflated with no parent, so the caller must attach the root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDownloadBinding =
            FragmentDownloadBinding(inflater.inflate(R.layout.fragment_download, null, false))
    }
}
