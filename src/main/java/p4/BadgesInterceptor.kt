/*
 * An OkHttp interceptor that reads the user token on every request and, when the token is not
 * empty, sends a copy of the request with a bearer Authorization header.
 */
package p4

import app.auth.AuthRepository
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the signed-in user's token to the badges service's requests. */
class BadgesInterceptor(private val authRepository: AuthRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = authRepository.userToken
        val request = chain.request()
        // With no token, the request goes out unchanged and has no Authorization header.
        if (token.isEmpty()) return chain.proceed(request)
        // header() replaces any Authorization value the request already had.
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
