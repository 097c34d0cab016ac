/*
 * Looks up each view of the attachments sheet once, at construction, and exposes it as a property
 * for the sheet's code; inflate creates the layout and wraps its result.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/**
 * Binding of layout attachments_bottom_sheet: the sources (camera, album, videos, documents, link,
 * Drive), the list of what is attached, its status line and the sheet's buttons.
 */
class AttachmentsBottomSheetBinding(val root: View) {
    /**
     * Every lookup runs in the constructor, so a layout missing any of these ids makes
     * construction fail, since each property is non-null.
     */
    val subtitle: TextView = root.findViewById(R.id.subtitle)
    val status: TextView = root.findViewById(R.id.status)
    val deviceBounds: Button = root.findViewById(R.id.deviceBounds)
    val photoAlbum: Button = root.findViewById(R.id.photoAlbum)
    val recordedVideos: Button = root.findViewById(R.id.recordedVideos)
    val documents: Button = root.findViewById(R.id.documents)
    val link: Button = root.findViewById(R.id.link)
    val googleDrive: Button = root.findViewById(R.id.googleDrive)
    val attachmentsList: RecyclerView = root.findViewById(R.id.attachmentsList)
    val backButton: Button = root.findViewById(R.id.backButton)
    val pickButton: Button = root.findViewById(R.id.pickButton)
    val cancelButton: Button = root.findViewById(R.id.cancelButton)
    val addButton: Button = root.findViewById(R.id.addButton)

    companion object {
        // JvmStatic makes inflate a static method for Java callers; parent supplies layout params,
        // and the view is added to it only when attachToParent is true.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AttachmentsBottomSheetBinding(inflater.inflate(R.layout.attachments_bottom_sheet, parent, attachToParent))
    }
}
