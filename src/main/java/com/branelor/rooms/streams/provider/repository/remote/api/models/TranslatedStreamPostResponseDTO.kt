/*
 * Response carrying a translated post: its stream id with the translated title and content, mapped
 * from camelCase JSON keys.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatedStreamPostResponseDTO(
    @SerializedName("streamId") val streamId: String,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
)
