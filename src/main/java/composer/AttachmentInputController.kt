/*
 * Turns the keyboard's send action into a call to onSend, then empties the field. A blank message
 * goes out only when hasAttachments is true. hasAttachments is read from the two lists' visibility
 * in updateState. That method runs once at construction and must be called again whenever either
 * list is shown or hidden.
 */
package composer

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

/**
 * The composer's message field: the keyboard's send key (and the send button, which presses it)
 * hands the typed text to [onSend] and empties the field. A message can go with attachments and no
 * text, so blank text is sent only while one of the attachment lists shows.
 */
class AttachmentInputController(
    private val inputLayout: TextInputLayout,
    private val documentsList: RecyclerView,
    private val imagesList: RecyclerView,
    private val onSend: (String?) -> Any?,
) {
    /** Whether attachments wait to be sent with the message. */
    var hasAttachments: Boolean = false
        private set

    init {
        // The keyboard shows a send key, which triggers the listener below.
        inputLayout.editText?.imeOptions = EditorInfo.IME_ACTION_SEND
        inputLayout.editText?.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Returning true marks the send action as handled.
                send(view)
                true
            } else {
                false
            }
        }
        // Takes the lists' visibility at construction as the starting state.
        updateState()
    }

    private fun send(view: TextView) {
        val text = view.text?.toString().orEmpty()
        // Example: text "  " with both lists gone sends nothing; the same text with images showing
        // sends "  ".
        if (text.isBlank() && !hasAttachments) return
        // onSend always receives a non-null string from here, possibly blank.
        onSend(text)
        // The field is cleared only after onSend returns.
        view.text = ""
    }

    /** Reads whether either attachment list shows; the field's hint gives way to them. */
    fun updateState() {
        // Changes only when updateState is called, so a list shown later counts only after another
        // call.
        hasAttachments = documentsList.visibility == View.VISIBLE || imagesList.visibility == View.VISIBLE
        inputLayout.isHintEnabled = !hasAttachments
    }
}
