/*
 * Abstract base for the image row's views; bind always builds an AttachmentItemBinding, the only
 * subclass made here.
 */
package app.attachments.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import com.branelor.chat.R

/**
 * Binding of layout sender_attachment_item (an image picked for the message being written): the
 * picture, which opens it ([primaryAction]), and the remove button ([secondaryAction]).
 * [inflate] makes the [AttachmentItemBinding] that shows an attachment.
 */
abstract class AttachmentRowItemBinding protected constructor(
    val root: View,
    val primaryAction: ImageView,
    val secondaryAction: ImageButton,
) {
    companion object {
        /**
         * Both ids must be present in the view, or the non-null constructor parameters make this
         * call throw.
         */
        @JvmStatic
        fun bind(view: View): AttachmentRowItemBinding = AttachmentItemBinding(
            view,
            view.findViewById(R.id.primaryAction),
            view.findViewById(R.id.secondaryAction),
        )

        /**
         * Inflates sender_attachment_item; when attachToParent is true, LayoutInflater returns the
         * parent, so the ids are looked up inside the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentRowItemBinding =
            bind(inflater.inflate(R.layout.sender_attachment_item, parent, attachToParent))
    }
}
