/*
 * Returns null instead of a bare "Bearer " when the token is empty; a token abc gives "Bearer
 * abc".
 */
package app.di

import app.auth.AuthRepository

/** Builds the Authorization header value from the signed-in user's token. */
class TokenHeaderBuilder(private val authRepository: AuthRepository) {
    fun header(): String? {
        val token = authRepository.userToken
        return if (token.isEmpty()) null else "Bearer $token"
    }
}
