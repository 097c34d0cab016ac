package app.ward.dto

import com.google.gson.annotations.SerializedName

/** The signed-in user as GET v1/users/me answers. */
data class UserProfileDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("time_zone") val timeZone: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("services") val services: List<ServiceDTO>? = null,
) {
    /** One service the user is subscribed to. */
    data class ServiceDTO(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("url") val url: String? = null,
    )
}
