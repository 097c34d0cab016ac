package attachments

import android.net.Uri

/** A document file picked to attach: where it is read from and its name. */
data class DocumentAttachment(
    val uri: Uri?,
    val fileName: String,
)
