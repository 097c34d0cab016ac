package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * The terms of use that GET v1/terms-of-use answers: their text as HTML ([content], shown at sign-in
 * and in the settings) and [link], the address of their page.
 */
data class TermsOfUseDTO(
    @SerializedName("content") val content: String? = null,
    @SerializedName("link") val link: String? = null,
)
