package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** Request body of PUT v1/users/me/locale: the language tag the user chose. */
data class LocaleBody(
    @SerializedName("locale") val locale: String,
)
