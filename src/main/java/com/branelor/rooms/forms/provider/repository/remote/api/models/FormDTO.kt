package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One form of a class (room): its attributes, when the user first saw it, and its response status. */
@Keep
data class FormDTO(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("attributes")
    val attributes: AttributesDTO? = null,

    @SerializedName("seenAt")
    val seenAt: String? = null,

    @SerializedName("responseStatus")
    val responseStatus: String? = null,
)

/** One page of a class's forms. */
@Keep
data class FormsPageDTO(
    @SerializedName("data")
    val data: List<FormDTO>? = null,

    @SerializedName("nextPage")
    val nextPage: Int? = null,
)
