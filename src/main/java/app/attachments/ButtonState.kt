package app.attachments

/**
 * The attachments dialog's buttons: whether uploading and saving are possible, whether work is
 * running ([busy] disables the actions) and whether more attachments may be added.
 */
data class ButtonState(
    val uploadEnable: Boolean,
    val saveEnable: Boolean,
    val busy: Boolean = false,
    val disableAdding: Boolean = false,
)
