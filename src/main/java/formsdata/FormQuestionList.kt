package formsdata

import com.google.gson.annotations.SerializedName

/** The options of a form question, as sent to the forms API. */
data class FormQuestionList(
    @SerializedName("items") val items: List<FormQuestionItem>,
)
