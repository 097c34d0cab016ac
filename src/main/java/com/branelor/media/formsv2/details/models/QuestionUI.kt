package com.branelor.media.formsv2.details.models

/** A question of a form (v2) as the form's details screen shows it, with the answer given so far. */
sealed class QuestionUI {
    abstract val id: String
    abstract val title: String

    /** A question answered with a date; [answer] is the date as "yyyy-MM-dd". */
    data class DateTimeQuestion(
        override val id: String,
        override val title: String,
        var answer: String? = null,
    ) : QuestionUI()

    /** A question answered with an e-mail address of at most [maxLength] characters. */
    data class EmailQuestion(
        override val id: String,
        override val title: String,
        val maxLength: Int = 0,
        var text: String = "",
    ) : QuestionUI()

    /** A question answered with a phone number of at most [maxLength] characters. */
    data class PhoneNumberQuestion(
        override val id: String,
        override val title: String,
        val maxLength: Int = 0,
        var text: String = "",
    ) : QuestionUI()

    /** A question answered with free text of at most [maxLength] characters. */
    data class TextQuestion(
        override val id: String,
        override val title: String,
        val maxLength: Int = 0,
        var text: String = "",
    ) : QuestionUI()
}
