/*
 * Maps the forms API's element and answer DTOs into the details screen's models, and defines the
 * results, page states and one-time events that screen passes around. Nullable DTO fields become
 * empty or default values on the way in, and answers go back out through toDto.
 */
package com.branelor.forms.ui.details

import com.branelor.rooms.forms.provider.repository.remote.api.models.AnswersDTO
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormElementDTO

/** One question (element) of a form as the details screen shows it, with the user's answer. */
data class FormObjectUI(
    val id: String = "",
    val type: String = "",
    val title: String = "",
    val position: Int = 0,
    val required: Boolean = false,
    val choices: List<Pair<String, String>> = emptyList(),
    val answer: ResponseAnswer? = null,
) {
    companion object {
        /**
         * Missing fields fall back to "", 0 or false; each choice becomes an (id, text) pair, and
         * an answer is mapped only when the DTO has one.
         */
        fun from(dto: FormElementDTO): FormObjectUI = FormObjectUI(
            id = dto.id.orEmpty(),
            type = dto.type.orEmpty(),
            title = dto.title.orEmpty(),
            position = dto.position ?: 0,
            required = dto.required ?: false,
            choices = dto.choices.orEmpty().map { it.id.orEmpty() to it.text.orEmpty() },
            answer = dto.answer?.let { ResponseAnswer.from(it) },
        )
    }
}

/** The user's answer to one element: free text, a chosen choice, or a ranking. */
data class ResponseAnswer(
    val elementId: String,
    val answerText: String? = null,
    val elementChoiceId: String? = null,
    val ranking: String? = null,
) {
    /**
     * Copies each field back unchanged, except that a null elementId from the server has already
     * become an empty string in from.
     */
    fun toDto(): AnswersDTO = AnswersDTO(
        elementId = elementId,
        answerText = answerText,
        elementChoiceId = elementChoiceId,
        ranking = ranking,
    )

    companion object {
        fun from(dto: AnswersDTO): ResponseAnswer = ResponseAnswer(
            elementId = dto.elementId.orEmpty(),
            answerText = dto.answerText,
            elementChoiceId = dto.elementChoiceId,
            ranking = dto.ranking,
        )
    }
}

/** The outcome of a forms call: the loaded elements, or the error message. */
sealed class Result {
    data class Success(val elements: List<FormObjectUI>) : Result()
    /**
     * code stays 0 when there is no HTTP response, as in the use cases' IOException branches.
     */
    data class Error(val message: String?, val code: Int = 0) : Result()
}

/** What the details page shows: the loading indicator or the form (errors come as [FormEvent]s). */
sealed class Status {
    object Loading : Status()
    object Success : Status()
}

/** One-time events of the details screen. */
sealed class FormEvent {
    /** The answers were sent. */
    object Submitted : FormEvent()

    /** A call failed with [message]. */
    data class Error(val message: String?) : FormEvent()
}
