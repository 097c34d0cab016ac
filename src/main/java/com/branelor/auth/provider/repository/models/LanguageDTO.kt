package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** One language that GET v1/languages lists: its tag ("es") and its own name ("Español"). */
data class LanguageDTO(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
)
