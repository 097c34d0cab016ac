package com.branelor.attachments.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The backend's answer to registering an upload: where to PUT the file and where it will be read. */
data class CreateAttachmentResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("presigned_url") val presigned_url: String? = null,
    @SerializedName("public_url") val public_url: String? = null,
    @SerializedName("file_name") val file_name: String? = null,
    @SerializedName("mime_type") val mime_type: String? = null,
    @SerializedName("is_flagged") val isFlagged: Boolean? = null,
)
