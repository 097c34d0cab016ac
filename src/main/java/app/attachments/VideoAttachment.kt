/*
 * Pairs a possibly null video URI with its file name. Equality compares both fields, and the hash
 * mixes both, counting a null URI as 0.
 */
package app.attachments

import android.net.Uri

data class VideoAttachment(
    val uri: Uri?,
    val fileName: String,
) {
    override fun hashCode(): Int = fileName.hashCode() * 31 + (uri?.hashCode() ?: 0)

    override fun toString(): String = "VideoAttachment(fileName=$fileName, uri=$uri)"
}
