package dto

/** A form as the forms service answers it: its [id], [title] and [description]. */
data class FormDetailsDto(
    val id: String,
    val title: String = "",
    val description: String? = null,
)
