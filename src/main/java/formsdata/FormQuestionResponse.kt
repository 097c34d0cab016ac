package formsdata

import com.google.gson.annotations.SerializedName

/** One option of a form question as the forms API sends it. */
data class FormQuestionResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("count") val count: Long = 0,
    @SerializedName("title") val title: String = "",
)
