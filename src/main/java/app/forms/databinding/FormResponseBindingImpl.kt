package app.forms.databinding

import android.view.View
import app.forms.FormTextAnswer

/** Binding of layout form_response: the EditText tagged "binding_1" shows [model]'s text, and what the user types is written back into it. */
class FormResponseBindingImpl(root: View) : FormModelBinding<FormTextAnswer>(root, editKind = 25, textOf = FormTextAnswer::text)
