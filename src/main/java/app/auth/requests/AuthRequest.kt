package app.auth.requests

/** The credentials a user signs in with. */
data class AuthRequest(
    val username: String,
    val password: String,
)
