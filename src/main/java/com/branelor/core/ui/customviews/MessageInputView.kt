/*
 * Lays out an edit field and a send button in a row and, once a listener is set, passes the
 * field's text to it on each tap.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.branelor.core.ui.R

/** A text field with a send button; the send button hands the typed text to its listener and clears the field. */
class MessageInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val input: EditText = EditText(context).apply { hint = context.getString(R.string.message_input_hint) }
    val sendButton: Button = Button(context).apply { text = context.getString(R.string.message_input_send) }

    init {
        orientation = HORIZONTAL
        // Zero width with weight 1 gives the field all the width the button leaves.
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sendButton)
    }

    fun setOnSendMessageClickListener(listener: (String) -> Unit) {
        sendButton.setOnClickListener {
            // The text is read before the field clears; an empty field still calls the listener
            // with an empty string.
            listener(input.text.toString())
            input.text.clear()
        }
    }
}
