package app.ward.dto

import com.google.gson.annotations.SerializedName

/** One ward as GET v1/wards answers. */
data class WardDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
)
