package app.forms.details

import model.FormQuestion

/** Asks the form details screen to open the attachments sheet for the question at [position]. */
data class QuestionPosition(val position: Int)

/** Asks the form details screen to show the stored answer of the question at [position] again. */
data class AnswerPosition(val position: Int)

/** A [question] (at [position]) flagged because it needs an answer before the form is sent. */
data class MainViewState(val question: FormQuestion, val position: Int)
