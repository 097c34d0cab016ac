/*
 * Builds CODE_LENGTH digit boxes, wires each to a key listener, a click listener and a
 * DigitWatcher, and reports the joined code through the callback set with setOnTextChanged. Focus
 * moves forward in DigitWatcher when a box gets a digit and backward through handleBackspace. Each
 * move enables the target box before focusing it and disables the box it leaves, so one box at a
 * time accepts input.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import app.ui.listeners.OtpViewClickListener
import app.ui.listeners.OtpViewKeyListener

/**
 * One-time code input: a row of one-digit boxes filled left to right. Only the box being filled
 * is enabled; a digit moves on to the next box and a backspace in an empty box goes back one.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The digit boxes, left to right. */
    val controls_layout: List<EditText>

    private var onTextChanged: ((String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Box margins in pixels: 4 dp at a density of 2 gives 8 pixels on each side.
        val margin = (BOX_MARGIN_DP * resources.displayMetrics.density).toInt()
        controls_layout = List(CODE_LENGTH) { index ->
            EditText(context).apply {
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                // One character per box; a second keystroke in a filled box is dropped.
                filters = arrayOf(InputFilter.LengthFilter(1))
                imeOptions = if (index == CODE_LENGTH - 1) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
                isEnabled = index == 0
            }
        }
        controls_layout.forEachIndexed { index, box ->
            addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = margin
                marginEnd = margin
            })
            // The first box gets null as its previous box.
            box.setOnKeyListener(OtpViewKeyListener(controls_layout.getOrNull(index - 1), box, this))
            box.setOnClickListener(OtpViewClickListener(this, 1))
            box.addTextChangedListener(DigitWatcher(index))
        }
        setOnClickListener(OtpViewClickListener(this, 0))
    }

    /** [listener] gets the whole code (the digits entered so far) after every change. */
    fun setOnTextChanged(listener: (String) -> Unit) {
        onTextChanged = listener
    }

    /**
     * Moves back from the empty [current] box to [previous], its digit kept; the next backspace
     * deletes that digit.
     */
    fun handleBackspace(current: EditText, previous: EditText) {
        // A disabled box can't take focus, so the box is enabled before requestFocus.
        previous.isEnabled = true
        previous.requestFocus()
        previous.setSelection(previous.length())
        current.isEnabled = false
    }

    private inner class DigitWatcher(private val index: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Typing 7 into box 2 enables and focuses box 3 and disables box 2; deleting a digit
            // moves nothing.
            val next = controls_layout.getOrNull(index + 1)
            // The last box stays enabled when filled, so its digit can still be deleted.
            if (!s.isNullOrEmpty() && next != null) {
                next.isEnabled = true
                next.requestFocus()
                controls_layout[index].isEnabled = false
            }
            // Boxes holding 1, 2 and four empty texts give "12", so the listener sees a partial
            // code until all six boxes are filled.
            onTextChanged?.invoke(controls_layout.joinToString("") { it.text })
        }
    }

    private companion object {
        const val CODE_LENGTH = 6
        const val BOX_MARGIN_DP = 4f
    }
}
