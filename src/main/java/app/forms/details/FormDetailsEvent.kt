package app.forms.details

/** A form as the form details screen shows it: its [id], [title] and [description]. */
data class FormDetailUI(
    val id: String,
    val title: String,
    val description: String?,
)

/**
 * Asks the screen to open the details of [form]; [shouldRefresh] tells it to load the form again
 * when it is shown.
 */
data class FormDetailsEvent(
    val form: FormDetailUI,
    val shouldRefresh: Boolean,
)
