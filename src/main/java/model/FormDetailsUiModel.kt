package model

/** The form (v2) the details screen shows: its header ([title], brand [color], [iconUrl]) and [questions]. */
data class FormDetailsUiModel(
    val id: String,
    val title: String,
    val color: String,
    val iconUrl: String?,
    val questions: List<FormQuestion>,
)
