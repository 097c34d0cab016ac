/*
 * Adds an Authorization header to outgoing OkHttp requests. The header comes from the header
 * builder when there is one, otherwise from the repository's user token. A request that already
 * carries the header is never changed.
 */
package interceptors

import app.auth.AuthRepository
import app.di.TokenHeaderBuilder
import d6.TokenSource
import okhttp3.Interceptor
import okhttp3.Response
import tokens.TokenRefresher

/**
 * Adds the signed-in user's token as the Authorization header. Built either on the auth
 * repository, or on a token header builder with the token source and refresher.
 */
class AuthInterceptor private constructor(
    private val authRepository: AuthRepository?,
    private val tokenSource: TokenSource?,
    private val tokenRefresher: TokenRefresher?,
    private val headerBuilder: TokenHeaderBuilder?
) : Interceptor {

    /**
     * With only the repository, the header is built from its user token.
     */
    constructor(authRepository: AuthRepository) : this(authRepository, null, null, null)

    /**
     * With a header builder, its header is used as is and the repository is not consulted.
     */
    constructor(tokenSource: TokenSource, tokenRefresher: TokenRefresher, headerBuilder: TokenHeaderBuilder) :
        this(null, tokenSource, tokenRefresher, headerBuilder)

    /**
     * Null means no header should be added. For example, token "abc" gives "Bearer abc", while a
     * null or empty token gives null.
     */
    private fun header(): String? {
        headerBuilder?.let { return it.header() }
        val token = authRepository?.userToken.orEmpty()
        return if (token.isEmpty()) null else "Bearer $token"
    }

    /**
     * A missing header or a caller-set Authorization lets the request through untouched, so an
     * explicit header always wins.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val header = header()
        if (header == null || request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", header).build())
    }
}
