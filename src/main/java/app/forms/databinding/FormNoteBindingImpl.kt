package app.forms.databinding

import android.view.View
import app.forms.FormTextAnswer

/** Binding of layout form_note: the EditText tagged "binding_1" shows [model]'s text, and what the user types is written back into it. */
class FormNoteBindingImpl(root: View) : FormModelBinding<FormTextAnswer>(root, editKind = 23, textOf = FormTextAnswer::text)
