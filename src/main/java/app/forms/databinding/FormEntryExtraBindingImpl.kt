package app.forms.databinding

import android.view.View
import app.forms.FormExtraAnswer

/** Binding of layout form_entry_extra: the EditText tagged "binding_1" shows [model]'s extraText, and what the user types is written back into it. */
class FormEntryExtraBindingImpl(root: View) : FormModelBinding<FormExtraAnswer>(root, editKind = 22, textOf = FormExtraAnswer::extraText)
