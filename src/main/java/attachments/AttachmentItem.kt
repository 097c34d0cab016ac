package attachments

/** A file given as an answer to a form question: uploaded as [id], readable at [url]. */
data class AttachmentItem(
    val id: String,
    val fileName: String,
    val url: String,
    val mimeType: String,
    val size: String,
    val flagged: Boolean = false,
)
