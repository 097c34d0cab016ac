package com.branelor.attachments.provider.repository.models

import com.google.gson.annotations.SerializedName

/** Registers an upload: the file's name and MIME type, and an optional description. */
data class CreateAttachmentRequestDTO(
    @SerializedName("file_name") val fileName: String,
    @SerializedName("mime_type") val mimeType: String,
    @SerializedName("description") val description: String? = null,
)
