/*
 * Shows a document row's file name each time the binding rebinds; the text is empty when the
 * attachment or its name is null.
 */
package chatbinding

import android.view.View
import android.widget.TextView
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R

/**
 * Data binding of layout list_item_file_attachment: a document attached to a message, its name, a
 * button that downloads it, the options button, the timestamp and the flagged icon.
 */
class ListItemFileAttachmentBinding(bindingComponent: Any?, root: View) : MessageAttachmentBinding(bindingComponent, root) {

    val fileName: TextView = root.findViewById(R.id.fileName)

    override fun show(shown: Attachment?) {
        fileName.text = shown?.name.orEmpty()
    }
}
