/*
 * Carries one attachment as an immutable value that can be put in a Bundle. name and type are
 * derived at construction from fileName and mime_type unless they are given, so
 * Attachment(fileName = "a.pdf") gets the name "a.pdf".
 */
package com.branelor.attachments.provider.domain

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import media.AttachmentType

/**
 * An attachment picked, uploaded or received: the upload slot (presigned_url), where it can be read
 * (public_url), its file name and MIME type. Parcelable so lists of them travel in a Bundle.
 */
@Parcelize
data class Attachment(
    val id: String = "",
    val presigned_url: String = "",
    val public_url: String = "",
    val fileName: String = "",
    val mime_type: String = "",
    val isFlagged: Boolean = false,
    val name: String = fileName,
    val description: String? = null,
    val isUploaded: Boolean = true,
    val file_size: Long = 0,
    val isRemovable: Boolean = true,
    val uri: Uri? = null,
    val type: AttachmentType = AttachmentType.fromMimeType(mime_type),
) : Parcelable {
    /**
     * Read-only aliases of the snake_case fields; url is the public address, not the presigned
     * one.
     */
    val url: String get() = public_url
    val mimeType: String get() = mime_type
    val contentType: String get() = mime_type
    val fileSize: Long get() = file_size
}
