package app.forms.databinding

import android.view.View
import app.forms.FormTextAnswer

/** Binding of layout form_entry: the EditText tagged "binding_1" shows [model]'s text, and what the user types is written back into it. */
class FormEntryBindingImpl(root: View) : FormModelBinding<FormTextAnswer>(root, editKind = 21, textOf = FormTextAnswer::text)
