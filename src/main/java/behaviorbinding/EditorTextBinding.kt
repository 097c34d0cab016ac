/*
 * Looks up each view once, in the constructor, by id under the given root, and keeps it in a typed
 * property. inflate builds the editor_text layout and wraps it, while bind wraps a view already
 * inflated, so both give the same lookups. @JvmStatic lets Java call them on the class.
 */
package behaviorbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import databinding.HandWrittenBinding
import com.branelor.app.R

/**
 * Binding of layout editor_text (a note row), written by hand in place of the data binding
 * compiler's: the note's title and text, the expand icon and, when expanded, the reply controls.
 */
class EditorTextBinding(root: View) : HandWrittenBinding(root) {
    val txtNoteDetailTitle: TextView = root.findViewById(R.id.txtNoteDetailTitle)
    val txtNoteDetailSubtitle: TextView = root.findViewById(R.id.txtNoteDetailSubtitle)
    val ivExpandCollapse: ImageView = root.findViewById(R.id.ivExpandCollapse)
    val clTeachersNoteWrapper: View = root.findViewById(R.id.clTeachersNoteWrapper)
    val noteMessageSeparator: View = root.findViewById(R.id.noteMessageSeparator)
    val tvSendMessage: TextView = root.findViewById(R.id.tvSendMessage)
    val tvCharactersCount: TextView = root.findViewById(R.id.tvCharactersCount)
    val tilMessageWrapper: View = root.findViewById(R.id.tilMessageWrapper)
    val etMessageText: EditText = root.findViewById(R.id.etMessageText)
    val btnCancelMessage: Button = root.findViewById(R.id.btnCancelMessage)
    val btnSendMessage: Button = root.findViewById(R.id.btnSendMessage)
    val replyGroup: View = root.findViewById(R.id.replyGroup)

    companion object {
        // With attachToParent true, LayoutInflater.inflate returns parent rather than the row, so
        // the binding's root is then the parent and the lookups search all of its children.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EditorTextBinding =
            EditorTextBinding(inflater.inflate(R.layout.editor_text, parent, attachToParent))

        // The view must be the editor_text root or contain its views.
        @JvmStatic
        fun bind(view: View): EditorTextBinding = EditorTextBinding(view)
    }
}
