/*
 * Puts a model's text into the binding's input and refreshes it whenever a new model is assigned,
 * through the dirty bits the base binding hands to bindValues.
 */
package app.forms.databinding

import android.view.View
import bindingadapters.TextViewAdapters

/**
 * A form binding whose [input] shows a text of its [model] ([textOf] reads it); what the user types
 * is written back into the model by the Dispatcher of kind editKind.
 * Bit 1: [model] changed; bit 2: first bind.
 */
abstract class FormModelBinding<M : Any>(
    root: View,
    editKind: Int,
    private val textOf: (M) -> String?,
) : FormInputBinding(root, editKind, firstBindFlag = 2L) {
    var model: M? = null
        set(value) {
            field = value
            invalidate(1L)
        }

    override fun bindValues(flags: Long) {
        // 3 covers both bits: flags 1 (model set) or 2 (first bind) rewrite the text, and a null
        // model writes null.
        if (flags and 3L != 0L) {
            TextViewAdapters.setText(input, model?.let(textOf))
        }
    }
}
