package app.ward.dto

import com.google.gson.annotations.SerializedName

/** Request body of POST v1/auth/sso/token: the authorization code the sign-on page gave back. */
data class SsoCodeBody(
    @SerializedName("code") val code: String,
)
