package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A form's settings, as the rooms forms API sends them. */
@Keep
data class SettingsDTO(
    @SerializedName("allowEdit")
    val allowEdit: Boolean? = null,

    @SerializedName("anonymous")
    val anonymous: Boolean? = null,
)
