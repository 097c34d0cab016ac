package formsdata

import com.google.gson.annotations.SerializedName

/** One option of a form question as it is sent back to the forms API. */
data class FormQuestionItem(
    @SerializedName("id") val id: String,
    @SerializedName("count") val count: Int,
    @SerializedName("title") val title: String,
    @SerializedName("is_flagged") val isFlagged: Boolean = false,
)
