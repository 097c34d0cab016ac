package app.forms.databinding

import android.view.View
import app.forms.FormTextAnswer

/** Binding of layout form_reply: the EditText tagged "binding_1" shows [model]'s text, and what the user types is written back into it. */
class FormReplyBindingImpl(root: View) : FormModelBinding<FormTextAnswer>(root, editKind = 26, textOf = FormTextAnswer::text)
