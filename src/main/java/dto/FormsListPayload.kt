package dto

/** One page of forms as the forms service answers it. */
data class FormsListPayload(
    val items: List<FormDetailsDto> = emptyList(),
)
