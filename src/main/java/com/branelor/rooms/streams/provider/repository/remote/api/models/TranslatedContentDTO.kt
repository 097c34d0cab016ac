/*
 * Translated post text parsed by Gson; each field also accepts an alternate key, "body" or
 * "title", and stays null when the key is missing.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatedContentDTO(
    @SerializedName(value = "instructions", alternate = ["body"]) val instructions : String? = null,
    @SerializedName(value = "name", alternate = ["title"]) val name: String? = null
)
