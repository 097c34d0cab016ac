package app.forms

/** The extra text a user typed beside a form answer (such as the "Other" choice's text). */
class FormExtraAnswer(var extraText: String? = null)
