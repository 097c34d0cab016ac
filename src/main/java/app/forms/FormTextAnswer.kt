package app.forms

/** The text a user typed as the answer to a form question. */
class FormTextAnswer(var text: String? = null)
