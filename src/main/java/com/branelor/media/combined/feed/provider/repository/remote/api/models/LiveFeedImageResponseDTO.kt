/*
 * Holds one image read by Gson from the JSON keys id, url, alt_text, height and width; any missing
 * key leaves its field null.
 */
package com.branelor.media.combined.feed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class LiveFeedImageResponseDTO(
    @b_2("id") val id: Long? = null,
    @b_2("url") val url: String? = null,
    @b_2("alt_text") val altText: String? = null,
    @b_2("height") val height: Int? = null,
    @b_2("width") val width: Int? = null,
)
