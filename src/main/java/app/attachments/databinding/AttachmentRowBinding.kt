/*
 * Abstract base for the row's views; the only concrete form built here is AttachmentBinding, which
 * bind returns for any view.
 */
package app.attachments.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.branelor.chat.R

/**
 * Binding of layout sender_attachment_row (a document picked for the message being written): its
 * file name, which opens it ([primaryAction]), and the remove button ([secondaryAction]).
 * [inflate] makes the [AttachmentBinding] that shows an attachment.
 */
abstract class AttachmentRowBinding protected constructor(
    val root: View,
    val primaryAction: TextView,
    val secondaryAction: ImageButton,
) {
    companion object {
        /**
         * A view that lacks either id makes construction throw, because the constructor's
         * parameters are non-null.
         */
        @JvmStatic
        fun bind(view: View): AttachmentRowBinding = AttachmentBinding(
            view,
            view.findViewById(R.id.primaryAction),
            view.findViewById(R.id.secondaryAction),
        )

        /**
         * attachToParent goes straight to LayoutInflater.inflate; with true the returned view is
         * the parent, and bind then searches the parent for the ids.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentRowBinding =
            bind(inflater.inflate(R.layout.sender_attachment_row, parent, attachToParent))
    }
}
