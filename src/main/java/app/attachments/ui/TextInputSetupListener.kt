package app.attachments.ui

import app.ui.flowcollectors.FlowCollectorOwner
import com.google.android.material.textfield.TextInputLayout
import ud.w_2

class TextInputSetupListener(
    private val owner: FlowCollectorOwner
) : w_2 {
    /**
     * The watcher is built before the null check but attached only when the layout has an edit
     * text.
     */
    override fun a(layout: TextInputLayout) {
        val textInputEditText = layout.editText
        val textWatcher = ValidationTextWatcher(0, layout, owner)
        if (textInputEditText != null) {
            textInputEditText.addTextChangedListener(textWatcher)
            // Revalidates once at setup so state is correct before any typing.
            owner.revalidate()
        }
    }
}
