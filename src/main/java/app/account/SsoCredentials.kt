package app.account

/**
 * What a single sign-on code is exchanged for: the account's [clientId] and its tokens;
 * [expiresIn] is the access token's lifetime in seconds.
 */
data class SsoCredentials(
    val clientId: Int,
    val accessToken: String,
    val expiresIn: Long,
    val refreshToken: String,
    val idToken: String,
)
