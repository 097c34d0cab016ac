package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The dining section's disclaimer link. */
@Keep
data class DiningDisclaimerResponse(
    @field:SerializedName("link")
    val link: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
)
