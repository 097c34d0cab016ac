package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** Request body of POST v1/auth/token: a stored refresh token to exchange for a new session. */
data class RefreshTokenBody(
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("grant_type") val grantType: String = "refresh_token",
)
