/*
 * When a TextInputLayout gets its EditText, this attaches a type 0 ValidationTextWatcher bound to
 * the layout and the owner. It then asks the owner to revalidate at once, so the form's state
 * reflects the field before any typing.
 */
package app.attachments.ui

import app.ui.flowcollectors.FlowCollectorOwner
import com.google.android.material.textfield.TextInputLayout

class TextInputSetupListener(
    private val owner: FlowCollectorOwner
) : TextInputLayout.OnEditTextAttachedListener {
    override fun onEditTextAttached(layout: TextInputLayout) {
        val textInputEditText = layout.editText
        val textWatcher = ValidationTextWatcher(0, layout, owner)
        if (textInputEditText != null) {
            textInputEditText.addTextChangedListener(textWatcher)
            owner.revalidate()
        }
    }
}
