package app.forms.databinding

import android.view.View

/**
 * Binding of layout form_section: the EditText tagged "binding_1" is the section's text field.
 * Bit 1: first bind; bit 2: the text was edited (set by the Dispatcher, which then asks for a rebind).
 */
class FormSectionBinding(root: View) : FormInputBinding(root, editKind = 20, firstBindFlag = 1L)
