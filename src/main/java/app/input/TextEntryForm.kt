package app.input

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/** A text entry form: the message the user types and the button that submits it. */
class TextEntryForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The form's parts. */
    class Binding(@JvmField val messageInput: EditText, @JvmField val submitButton: Button)

    @JvmField
    val binding: Binding = Binding(EditText(context), Button(context))

    init {
        orientation = VERTICAL
        addView(binding.messageInput)
        addView(binding.submitButton)
    }
}
