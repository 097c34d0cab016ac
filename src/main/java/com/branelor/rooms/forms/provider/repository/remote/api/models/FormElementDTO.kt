package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One question (element) of a form with the user's answer to it, if any. */
@Keep
data class FormElementDTO(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("required")
    val required: Boolean? = null,

    @SerializedName("choices")
    val choices: List<FormChoiceDTO>? = null,

    @SerializedName("answer")
    val answer: AnswersDTO? = null,
)

/** One choice of a multiple-choice element. */
@Keep
data class FormChoiceDTO(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("text")
    val text: String? = null,
)

/** The elements of a form. */
@Keep
data class FormElementsDTO(
    @SerializedName("data")
    val data: List<FormElementDTO>? = null,
)

/** The answers the user sends for a form. */
@Keep
data class FormAnswersRequest(
    @SerializedName("answers")
    val answers: List<AnswersDTO>,
)

/** When the user first opened a form. */
@Keep
data class SeenAtDTO(
    @SerializedName("seenAt")
    val seenAt: String? = null,
)
