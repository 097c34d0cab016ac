/*
 * Models each type of form question with its answer held in a mutable field that is changed in
 * place. isAnswered is the only test for required questions, and each type defines it from its own
 * answer field. Being data classes, the types compare equal only when their current answers match
 * too.
 */
package com.branelor.media.formsv2.details.models

import attachments.AttachmentItem
import model.FormQuestion
import model.FormQuestionUiModel

/** A question of a form (v2) as the form's details screen shows it, with the answer given so far. */
sealed class QuestionUI : FormQuestion {

    /** A question answered with a date; [answer] is the date as "yyyy-MM-dd". */
    data class DateTimeQuestion(
        override val id: String,
        override val title: String,
        var answer: String? = null,
        override val required: Boolean = false,
    ) : QuestionUI() {
        /**
         * Null and empty both count as unanswered.
         */
        override val isAnswered: Boolean get() = !answer.isNullOrEmpty()
    }

    /** A question answered with an e-mail address of at most [maxLength] characters. */
    data class EmailQuestion(
        override val id: String,
        override val title: String,
        val maxLength: Int = 0,
        var text: String = "",
        override val required: Boolean = false,
    ) : QuestionUI() {
        /**
         * Only whitespace counts as unanswered, so "  " fails while "x" passes; the address format
         * is not checked here.
         */
        override val isAnswered: Boolean get() = text.isNotBlank()
    }

    /** A question answered with a phone number of at most [maxLength] characters. */
    data class PhoneNumberQuestion(
        override val id: String,
        override val title: String,
        val maxLength: Int = 0,
        var text: String = "",
        override val required: Boolean = false,
    ) : QuestionUI() {
        /**
         * Blank text counts as unanswered; neither length nor format is checked here.
         */
        override val isAnswered: Boolean get() = text.isNotBlank()
    }

    /** A question answered with free text of at most [maxLength] characters. */
    data class TextQuestion(
        override val id: String,
        override val title: String,
        val maxLength: Int = 0,
        var text: String = "",
        override val required: Boolean = false,
    ) : QuestionUI() {
        /**
         * maxLength is not enforced here; only blankness decides.
         */
        override val isAnswered: Boolean get() = text.isNotBlank()
    }

    /** A question answered by picking one of its [options] or, when [multiple], several. */
    data class ChoiceQuestion(
        override val id: String,
        override val title: String,
        val multiple: Boolean,
        val options: List<FormQuestionUiModel>,
        override val required: Boolean = false,
    ) : QuestionUI() {
        /**
         * Any one selected option answers it, in single and multiple mode alike.
         */
        override val isAnswered: Boolean get() = options.any { it.selected }
    }

    /** A question answered with files ([attachments]) from the attachments sheet. */
    data class AttachmentsQuestion(
        override val id: String,
        override val title: String,
        var attachments: List<AttachmentItem> = emptyList(),
        override val required: Boolean = false,
    ) : QuestionUI() {
        /**
         * Files count as answers even before they are uploaded; their URLs are only needed when
         * sending.
         */
        override val isAnswered: Boolean get() = attachments.isNotEmpty()
    }
}
