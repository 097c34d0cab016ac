package app.ward.dto

import com.google.gson.annotations.SerializedName

/** The tokens POST v1/auth/sso/token answers for a single sign-on code. */
data class SsoTokenDTO(
    @SerializedName("client_id") val clientId: Int? = null,
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("id_token") val idToken: String? = null,
)
