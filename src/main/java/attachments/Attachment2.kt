package attachments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An attachment as the chat screens show it: where to read it, its name and MIME type, and when
 * its message was sent. Parcelable so a list can be handed to the attachments viewer.
 */
@Parcelize
data class Attachment2(
    val id: String,
    val fileName: String,
    val url: String,
    val mimeType: String,
    val createdAt: String = "",
    val isFlagged: Boolean = false,
) : Parcelable
