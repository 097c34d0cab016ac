package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * The terms of use that GET v1/terms-of-use answers: their text as HTML ([content], shown at sign-in)
 * and [link], which the settings screen also loads as HTML (ConsultTermsOfUseViewModel).
 */
data class TermsOfUseDTO(
    @SerializedName("content") val content: String? = null,
    @SerializedName("link") val link: String? = null,
)
