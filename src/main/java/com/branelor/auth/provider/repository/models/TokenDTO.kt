package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The session tokens that POST v1/auth/token answers. */
data class TokenDTO(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null,
)
