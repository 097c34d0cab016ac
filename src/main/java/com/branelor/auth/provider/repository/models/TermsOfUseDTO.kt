package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The terms of use that GET v1/terms-of-use answers: their text as HTML. */
data class TermsOfUseDTO(
    @SerializedName("content") val content: String? = null,
)
