package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The user claims carried in the body of the auth service's session token (a JWT). */
data class AuthServiceUserDTO(
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("roles") val roles: Roles? = null,
    @SerializedName("client") val client: Int? = null,
    @SerializedName("pending_terms_of_use") val pendingTermsOfUse: Boolean? = null,
    @SerializedName("locale") val locale: String? = null,
) {
    /** The user's role in each product; the app reads the rooms one. */
    data class Roles(
        @SerializedName("rooms") val roomsRole: String? = null,
    )
}
